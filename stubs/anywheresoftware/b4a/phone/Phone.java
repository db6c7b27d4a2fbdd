// Stand-in for the B4A Phone library: the phone's data connection and settings.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public String GetDataState() {
        switch (((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDataState()) {
            case TelephonyManager.DATA_CONNECTED:
                return "CONNECTED";
            case TelephonyManager.DATA_CONNECTING:
                return "CONNECTING";
            case TelephonyManager.DATA_SUSPENDED:
                return "SUSPENDED";
            default:
                return "DISCONNECTED";
        }
    }

    /** A global setting such as wifi_on; an absent one reads as an empty string. */
    public String GetSettings(String name) {
        String value = Settings.Global.getString(BA.applicationContext.getContentResolver(), name);
        return value == null ? "" : value;
    }
}
