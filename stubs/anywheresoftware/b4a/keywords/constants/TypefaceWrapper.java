// Stand-in for the B4A runtime's Typeface keyword.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;

    /** A font file that the assets lack gives the default typeface. */
    public static Typeface LoadFromAssets(String fileName) {
        try {
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
        } catch (RuntimeException e) {
            BA.LogInfo("font not in assets: " + fileName);
            return DEFAULT;
        }
    }
}
