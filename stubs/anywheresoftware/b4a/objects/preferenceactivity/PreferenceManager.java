// Stand-in for the B4A runtime's PreferenceManager: the app's default shared preferences.
package anywheresoftware.b4a.objects.preferenceactivity;

import anywheresoftware.b4a.BA;

public class PreferenceManager {
    /** An absent key reads as an empty string. */
    public String GetString(String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext).getString(key, "");
    }
}
