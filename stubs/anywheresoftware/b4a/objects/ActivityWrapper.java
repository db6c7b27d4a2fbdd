// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel, and the loader of layout files.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

public class ActivityWrapper extends PanelWrapper {
    private BA ba;

    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /**
     * Inflates res/layout/name.xml, binds each tagged view to the module's field _tag and its
     * subs tag_click / tag_scrollchanged, then runs the designer script LS_name.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        Context c = ba.context;
        BALayout root = getObject();
        int first = root.getChildCount();
        // The B4A runtime loads a layout from a .bal file in the assets. This stub inflates an
        // Android layout resource of that name instead.
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()), root, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = first; i < root.getChildCount(); i++)
            bind(ba, root.getChildAt(i), views);
        Class.forName(c.getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, root.getWidth(), root.getHeight(), BALayout.getDeviceScale());
    }

    @SuppressWarnings("unchecked")
    private static void bind(BA ba, View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (view.getTag() instanceof String) {
            String tag = ((String) view.getTag()).toLowerCase(BA.cul);
            ViewWrapper<View> vw = new ViewWrapper<View>();
            vw.setObject(view);
            views.put(tag, new ViewWrapperAndAnchor(vw));
            // Every tagged view must have a matching public field _tag on the activity, or
            // getField throws and the layout stops loading. The B4A runtime allows views with no
            // declared variable.
            Field f = ba.activity.getClass().getField("_" + tag);
            AbsObjectWrapper<View> wrapper = (AbsObjectWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
            wrapper.setObject(view);
            f.set(ba.activity, wrapper);
            setEvents(ba, view, tag);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(ba, ((ViewGroup) view).getChildAt(i), views);
        }
    }

    public void Finish() {
        ba.activity.finish();
    }
}
