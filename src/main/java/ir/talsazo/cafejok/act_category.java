/*
 * Lists the categories in the app's message database as a column of labels and hands a tapped one
 * to act_show. The first activity_create of a process copies the database out of the assets when
 * needed, opens it into the static _database and reads tbl_config into _config; ShowTest also
 * queries _database directly. Every create then reads tbl_category and stacks one label per row in
 * the scroll view's panel. Startup follows the same wait-for-layout path as the other screens, and
 * _process_globals, run through main before the event, must have created the SQL wrappers that
 * activity_create fills.
 */
package ir.talsazo.cafejok;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class act_category extends Activity {
    static boolean afterFirstLayout;
    public static act_category mostCurrent;
    public static BA processBA;
    static boolean isFirst = true;
    /**
     * Opened in the first activity_create of the process and not closed in this class.
     */
    public static SQL _database = null;
    public static SQL.CursorWrapper _config = null;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public PanelWrapper _panelheader = null;
    public LabelWrapper _labelheader = null;
    public ButtonWrapper _buttonmenu = null;
    public ScrollViewWrapper _scrollview1 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "ir.talsazo.cafejok", "ir.talsazo.cafejok.act_category");
            processBA.loadHtSubs(this.getClass());
        }
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ir.talsazo.cafejok", "ir.talsazo.cafejok.act_category");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (act_category) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
    }

    public static Class<?> getObject() {
        return act_category.class;
    }

    /**
     * On the first create the shipped database is copied to the internal folder, unless a copy
     * is already there, and opened; _config stays on its single row, which holds the page size.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        if (_firsttime) {
            // An existing copy is kept, so changes written to it, such as the flags ShowTest
            // toggles, survive; assets cannot be opened for writing.
            if (Common.Not(File.Exists(File.getDirInternal(), "cafejok.db"))) {
                File.Copy(File.getDirAssets(), "cafejok.db", File.getDirInternal(), "cafejok.db");
            }
            _database.Initialize(File.getDirInternal(), "cafejok.db", Common.False);
            _config.setObject(_database.ExecQuery("SELECT * FROM tbl_config"));
            _config.setPosition(0);
        }
        mostCurrent._activity.LoadLayout("lay_category", mostCurrent.activityBA);
        mostCurrent._activity.setColor(mycode._getlightgraycolor(mostCurrent.activityBA));
        mostCurrent._panelheader.setColor(mycode._getbluecolor(mostCurrent.activityBA));
        // A cursor of its own for this create, closed after the loop, unlike _config, which stays
        // open.
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c.setObject(_database.ExecQuery("SELECT id, name FROM tbl_category"));
        // Rows start 5 dip down and each advances _top by 53 dip, a 48 dip label plus a 5 dip gap:
        // with three categories the labels sit at 5, 58 and 111 dip and _top ends at 164, leaving
        // 5 dip below the last.
        int _top = Common.DipToCurrent(5);
        for (int _i = 0; _i < _c.getRowCount(); _i++) {
            _c.setPosition(_i);
            LabelWrapper _l = new LabelWrapper();
            // Every row raises the same labelCategory event; the tag set below tells the rows
            // apart.
            _l.Initialize(mostCurrent.activityBA, "labelCategory");
            mostCurrent._scrollview1.getPanel().AddView(_l.getObject(), 0, _top, mostCurrent._scrollview1.getWidth(), Common.DipToCurrent(48));
            _l.setColor(Colors.White);
            _l.setTextColor(Colors.Black);
            _l.setTextSize(18.0F);
            _l.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            _l.setTypeface(mycode._gettypeface(mostCurrent.activityBA).getObject());
            // The id rides in the tag as an Integer, which _labelcategory_click casts back.
            _l.setTag(_c.GetInt("id"));
            _l.setText(_c.GetString("name"));
            _top = _top + Common.DipToCurrent(53);
        }
        _c.Close();
        // Gives the panel the height traced above so the scroll view can scroll through every row.
        mostCurrent._scrollview1.getPanel().setHeight(_top);
        return "";
    }

    public static String _buttonmenu_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, act_about.getObject());
        return "";
    }

    /**
     * Opens the messages of the clicked category: its id (the label's tag) and its name, the
     * header of act_show.
     */
    public static String _labelcategory_click() throws Exception {
        LabelWrapper _l = new LabelWrapper();
        _l.setObject((TextView) Common.Sender(mostCurrent.activityBA));
        // Holds because each category label got its tag from GetInt; a sender with another tag
        // type would throw here.
        act_show._id = (Integer) _l.getTag();
        // Both values go through statics of act_show rather than intent extras, and are set before
        // the start request.
        act_show._txt = _l.getText();
        Common.StartActivity(mostCurrent.activityBA, act_show.getObject());
        return "";
    }

    /**
     * Run once per process by main.initializeProcessGlobals; it only creates empty wrappers, which
     * activity_create then opens and fills.
     */
    public static String _process_globals() throws Exception {
        _database = new SQL();
        _config = new SQL.CursorWrapper();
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
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
