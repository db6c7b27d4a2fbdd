/*
 * Shows the tag carried by a newsletter notification on one full-screen label. Startup takes the
 * wait-for-layout path of the other screens: onCreate polls until the layout is measured, then
 * afterFirstLayout builds the BA objects and raises activity_create. That handler loads no layout
 * file; it builds the label in code, sized to the whole activity, and takes its text from the
 * Notification_Tag extra of the intent that opened the screen.
 */
package ir.talsazo.cafejok;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;

public class act_newsletter extends Activity {
    static boolean afterFirstLayout;
    public static act_newsletter mostCurrent;
    public static BA processBA;
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    /**
     * Replaced by a new label on every activity_create; NewsletterTest reads its text.
     */
    public LabelWrapper _labeltag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "ir.talsazo.cafejok", "ir.talsazo.cafejok.act_newsletter");
            processBA.loadHtSubs(this.getClass());
        }
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The percentages used in activity_create need the measured size, which is still 0 during
        // onCreate.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ir.talsazo.cafejok", "ir.talsazo.cafejok.act_newsletter");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (act_newsletter) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
    }

    public static Class<?> getObject() {
        return act_newsletter.class;
    }

    /**
     * Shows the tag that the newsletter notification carries.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.setColor(mycode._getlightgraycolor(mostCurrent.activityBA));
        mostCurrent._labeltag = new LabelWrapper();
        // An empty event name: the label raises no events.
        mostCurrent._labeltag.Initialize(mostCurrent.activityBA, "");
        // 100 percent of each side: on a 1080 by 1920 pixel screen the label spans 0,0 to
        // 1080,1920, so CENTER gravity puts the text in the middle of the screen.
        mostCurrent._activity.AddView(mostCurrent._labeltag.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._labeltag.setGravity(Gravity.CENTER);
        mostCurrent._labeltag.setTextColor(Colors.Black);
        mostCurrent._labeltag.setTextSize(20.0F);
        // getStringExtra gives null when the intent has no such extra, as when the screen is
        // started without a notification.
        mostCurrent._labeltag.setText(mostCurrent.getIntent().getStringExtra("Notification_Tag"));
        return "";
    }

    /**
     * Polls every 5 ms until the layout has a width, then fixes its size and runs
     * afterFirstLayout once.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the measured size into the layout params before activity_create places the
            // label.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
