/*
 * Acts as the launch entry: it starts the newsletter service, opens the category screen and
 * finishes itself. It also holds the once-per-process setup: initializeProcessGlobals runs each
 * listed module's _process_globals, and every screen calls it before raising activity_create, so
 * the shared statics exist whichever screen starts first. The device scale is set here on the
 * first create of the process.
 */
package ir.talsazo.cafejok;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity {
    public static main mostCurrent;
    public static BA processBA;
    static boolean isFirst = true;
    static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "ir.talsazo.cafejok", "ir.talsazo.cafejok.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        // main shows nothing: it starts the other parts and closes, so it does not wait for the layout.
        activityBA = new BA(this, layout, processBA, "ir.talsazo.cafejok", "ir.talsazo.cafejok.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Called directly here, while the other screens call it from afterFirstLayout.
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Runs the _process_globals of every module once per process, whichever part of the app
     * starts first.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            // Set before the calls run, so a module that throws is not tried again; its exception
            // surfaces wrapped in a RuntimeException.
            processGlobalsRun = true;
            try {
                act_category._process_globals();
                act_show._process_globals();
                mycode._process_globals();
                srv_nlcafejok._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Finish closes main right after both start requests, so it does not stay behind the
        // category list.
        Common.StartService(mostCurrent.activityBA, srv_nlcafejok.getObject());
        Common.StartActivity(mostCurrent.activityBA, act_category.getObject());
        mostCurrent._activity.Finish();
        return "";
    }
}
