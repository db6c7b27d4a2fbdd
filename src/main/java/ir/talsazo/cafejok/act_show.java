/*
 * Shows the messages of one category from tbl_sms as a paged, scrolling list of cards, each with
 * six action buttons for sending, sharing, copying and toggling the removed, fav and read flags.
 * The Android lifecycle methods forward to the BA runtime, which calls the lowercase,
 * underscore-prefixed static handlers below by event name. After the first layout pass, _globals
 * resets state. Then _activity_create loads the layout, sizes the button columns, applies the
 * theme and page size, and loads the first page. Filter labels, card toggles and scrolling all
 * share _filtermode, _pageoffset and _nextitemtop, which _refreshlist reads to query and append
 * the next page.
 */
package ir.talsazo.cafejok;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import b4a.util.BClipboard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is live at a time. mostCurrent points to the resumed instance and is null
 * while paused, and every static handler reaches views and the database through it.
 */
public class act_show extends Activity implements B4AActivity {
    /**
     * Set once WaitForLayout has seen a nonzero width and run afterFirstLayout for the current
     * instance; onCreate clears it for each new instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    public static act_show mostCurrent;
    /**
     * Holds an instance that was paused without finishing. The next onCreate finishes it if it is
     * still alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    /**
     * True until the first activity_create has been raised in this process; it decides whether
     * onCreate builds processBA or finishes an older instance.
     */
    static boolean isFirst = true;
    /**
     * Category whose rows are listed; it goes into the cat_id condition of every page query in
     * _refreshlist.
     */
    public static int _id = 0;
    /**
     * Text put in the header label by _applytheme.
     */
    public static String _txt = "";
    /**
     * Y position in the scroll panel where the next card goes. It starts at 5dip and grows by each
     * card's height plus 10dip, so pages append below each other.
     */
    public static int _nextitemtop = 0;
    public static int _panelwidth = 0;
    public static int _buttontop = 0;
    /**
     * Width of one of the six button columns; _activity_create sets it to a seventh of the list
     * width.
     */
    public static int _columnwidth = 0;
    /**
     * Horizontal space between columns: a fifth of a column width.
     */
    public static int _columngap = 0;
    /**
     * Left inset that centres a 32dip button inside its column.
     */
    public static int _columnoffset = 0;
    /**
     * Scratch value holding the last flag read from a row. It is shared by the toggle handlers and
     * card building, so it means something only right after it is set.
     */
    public static int _stateflag = 0;
    /**
     * Active filter, 0 to 4, as listed in _refreshlist; _globals starts it at 2.
     */
    public static int _filtermode = 0;
    /**
     * Set by a filter change so the next _refreshlist clears the list and starts again from the
     * first page.
     */
    public static boolean _needsreset = false;
    /**
     * Row offset of the page _refreshlist loads next. It advances by _pagesize on scroll and is
     * corrected by the toggle handlers when a listed row leaves or rejoins the filter.
     */
    public static int _pageoffset = 0;
    /**
     * Rows per page, read from configuration in _applytheme; it is zero before that, which would
     * give LIMIT 0.
     */
    public static int _pagesize = 0;
    public static int _textheight = 0;
    public static boolean _helpvisible = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of the handler lookups, so subExists runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _panelheader = null;
    public LabelWrapper _labelheader = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _paneltype = null;
    public LabelWrapper _labelall = null;
    public LabelWrapper _labelreads = null;
    public LabelWrapper _labelunreads = null;
    public LabelWrapper _labelfavorites = null;
    public LabelWrapper _labeldeletes = null;
    /**
     * Shared cursor used by the page query and by the click handlers; each user sets it, reads it
     * and closes it within the same call.
     */
    public SQL.CursorWrapper _cursor = null;
    public StringUtils _textmeasurer = null;
    /**
     * Reused wrapper around the button that raised the current click event; its tag holds the row
     * id the handler queries.
     */
    public ButtonWrapper _clickedbutton = null;
    public CanvasWrapper.BitmapWrapper _sendicon = null;
    public CanvasWrapper.BitmapWrapper _shareicon = null;
    public CanvasWrapper.BitmapWrapper _copyicon = null;
    public CanvasWrapper.BitmapWrapper _deleteicon = null;
    public CanvasWrapper.BitmapWrapper _deletedicon = null;
    public CanvasWrapper.BitmapWrapper _likeicon = null;
    public CanvasWrapper.BitmapWrapper _likedicon = null;
    public CanvasWrapper.BitmapWrapper _readicon = null;
    public CanvasWrapper.BitmapWrapper _readdoneicon = null;
    public ScrollViewWrapper _helpscrollview = null;
    public httputils2service _httputilsservice = null;
    public main _main = null;
    public act_category _act_category = null;
    public mycode _mycode = null;
    public act_newsletter _act_newsletter = null;
    public srv_nlcafejok _srv_nlcafejok = null;
    public act_subcat _act_subcat = null;
    public act_about _act_about = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            // The first instance creates the process-wide BA, loads this class's handler table and
            // sets the scale used for dip conversions.
            processBA = new BA(getApplicationContext(), null, null, "ir.talsazo.cafejok", "ir.talsazo.cafejok.act_show");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_show).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // Clears the activity BA reference until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Handlers run only once the layout has a size, so the rest of setup waits for
        // WaitForLayout.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    /**
     * Runs once per instance after the first layout. It builds the activity BA, then raises
     * globals, activity_create and activity_resume, in that order.
     */
    private void afterFirstLayout() {
        // Skips an instance that was replaced before its layout finished.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ir.talsazo.cafejok", "ir.talsazo.cafejok.act_show");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.talsazo.cafejok.act_show", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The main module's process globals are set before this activity's globals, so shared
        // values exist when activity_create runs.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_show) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after activity_create, so its firsttime argument is true only for the first
        // creation in the process.
        isFirst = false;
        // If activity_create led to a pause, mostCurrent no longer points here, and resume is not
        // raised.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_show) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so items added during create appear on
        // action-bar devices; a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true handles the menu itself and skips the default build.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items, the method returns false and no menu is shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // Items marked for the bar are shown there when space allows; on older APIs
                    // they stay in the overflow menu.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its lowercased event name plus _click, with the item title as
            // sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises its own event and consumes the selection; other items fall
        // through to the default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return act_show.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lookup runs once per instance and is cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and up, the back key is consumed now and handled in a posted message; the
            // handler's result then decides whether to finish.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Other keys go to the handler directly; a true or null result consumes the key.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as handled, the same as true.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that created
        // the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before afterFirstLayout has run raises no events.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_show) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Handlers must not run while paused; mostCurrent stays null until onResume.
        mostCurrent = null;
        // A pause without finishing keeps this instance, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The first resume is raised by afterFirstLayout. Later resumes are posted only once
        // activityBA exists.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Finds main by package name and runs its process globals; any failure is rethrown
            // unchecked and stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Order matters: the layout must be loaded before the scroll view width is read, and
     * _applytheme must set _pagesize before _refreshlist queries.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("lay_show", mostCurrent.activityBA);
        // The overlay is added after the layout, so it sits on top of the list.
        _showhelpoverlay();
        _panelwidth = mostCurrent._scrollview1.getWidth();
        // Six columns plus five gaps of a fifth of a column fill seven column widths. With a 700
        // px view at density 1, the column is 100, the gap 20 and the offset 50 - 16 = 34, so a 32
        // px button spans 34 to 66, centred on 50.
        _columnwidth = (int) (_panelwidth / (double) 7);
        _columngap = (int) (_panelwidth / (double) 35);
        _columnoffset = (int) (_columnwidth / (double) 2 - Common.DipToCurrent(16));
        _applytheme();
        _refreshlist();
        _showad();
        return "";
    }

    /**
     * A true result consumes the back key; false lets HandleKeyDelayed finish the activity.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        // the back key closes the help overlay while it is shown
        if (_keycode == KeyCodes.KEYCODE_BACK && _helpvisible) {
            _btnhelp_click();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Removes the overlay from the activity; raised by the overlay's button and by the back key.
     */
    public static String _btnhelp_click() throws Exception {
        mostCurrent._helpscrollview.RemoveView();
        _helpvisible = false;
        return "";
    }

    /**
     * Reads the body of the tagged row, copies it to the clipboard and shows a short toast.
     */
    public static String _buttoncopy_click() throws Exception {
        mostCurrent._clickedbutton.setObject((Button) Common.Sender(mostCurrent.activityBA));
        mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT body FROM tbl_sms WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag())));
        // Position 0 is the row selected by the tagged id.
        mostCurrent._cursor.setPosition(0);
        BClipboard.setText(mostCurrent.activityBA, mostCurrent._cursor.GetString("body"));
        mostCurrent._cursor.Close();
        Common.ToastMessageShow("کپی شد", false);
        return "";
    }

    /**
     * Flips the removed flag of the tagged row, swaps the icon to match and corrects _pageoffset.
     * The card stays on screen until the list is rebuilt.
     */
    public static String _buttondelete_click() throws Exception {
        mostCurrent._clickedbutton.setObject((Button) Common.Sender(mostCurrent.activityBA));
        // Membership is read before the update, so the difference after it shows whether the row
        // left or joined the current filter.
        final int _wasinfilter = _infilter(BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
        mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT removed FROM tbl_sms WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag())));
        mostCurrent._cursor.setPosition(0);
        // Any nonzero value counts as set, so it is cleared to 0.
        _stateflag = mostCurrent._cursor.GetInt("removed");
        mostCurrent._cursor.Close();
        if (_stateflag == 0) {
            mostCurrent._act_category._database.ExecNonQuery("UPDATE tbl_sms SET removed=1 WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
            mostCurrent._clickedbutton.SetBackgroundImage(mostCurrent._deletedicon.getObject());
        } else {
            mostCurrent._act_category._database.ExecNonQuery("UPDATE tbl_sms SET removed=0 WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
            mostCurrent._clickedbutton.SetBackgroundImage(mostCurrent._deleteicon.getObject());
        }
        // Example: in unread mode after a 10-row page, _pageoffset is 0. Removing a listed card
        // gives 0 + 0 - 1 = -1, and the next scroll loads from 9, the first unlisted row once the
        // removed one no longer counts. In mode 0 membership is always 1, so nothing changes.
        _pageoffset = _pageoffset + _infilter(BA.ObjectToString(mostCurrent._clickedbutton.getTag())) - _wasinfilter;
        return "";
    }

    /**
     * Same pattern as the delete toggle, on the fav column. Only mode 3 depends on fav, so only it
     * moves _pageoffset; unliking there moves it back by one.
     */
    public static String _buttonfav_click() throws Exception {
        mostCurrent._clickedbutton.setObject((Button) Common.Sender(mostCurrent.activityBA));
        final int _wasinfilter = _infilter(BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
        mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT fav FROM tbl_sms WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag())));
        mostCurrent._cursor.setPosition(0);
        _stateflag = mostCurrent._cursor.GetInt("fav");
        mostCurrent._cursor.Close();
        if (_stateflag == 0) {
            mostCurrent._act_category._database.ExecNonQuery("UPDATE tbl_sms SET fav=1 WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
            mostCurrent._clickedbutton.SetBackgroundImage(mostCurrent._likedicon.getObject());
        } else {
            mostCurrent._act_category._database.ExecNonQuery("UPDATE tbl_sms SET fav=0 WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
            mostCurrent._clickedbutton.SetBackgroundImage(mostCurrent._likeicon.getObject());
        }
        _pageoffset = _pageoffset + _infilter(BA.ObjectToString(mostCurrent._clickedbutton.getTag())) - _wasinfilter;
        return "";
    }

    /**
     * Same pattern, on the read column. Only modes 1 and 2 depend on read: marking a card read in
     * mode 2 moves _pageoffset back by one, and in mode 1 it moves it forward by one.
     */
    public static String _buttonread_click() throws Exception {
        mostCurrent._clickedbutton.setObject((Button) Common.Sender(mostCurrent.activityBA));
        final int _wasinfilter = _infilter(BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
        mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT read FROM tbl_sms WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag())));
        mostCurrent._cursor.setPosition(0);
        _stateflag = mostCurrent._cursor.GetInt("read");
        mostCurrent._cursor.Close();
        if (_stateflag == 0) {
            mostCurrent._act_category._database.ExecNonQuery("UPDATE tbl_sms SET read=1 WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
            mostCurrent._clickedbutton.SetBackgroundImage(mostCurrent._readdoneicon.getObject());
        } else {
            mostCurrent._act_category._database.ExecNonQuery("UPDATE tbl_sms SET read=0 WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag()));
            mostCurrent._clickedbutton.SetBackgroundImage(mostCurrent._readicon.getObject());
        }
        _pageoffset = _pageoffset + _infilter(BA.ObjectToString(mostCurrent._clickedbutton.getTag())) - _wasinfilter;
        return "";
    }

    /**
     * Builds a SEND intent with the body as plain text, wrapped in a chooser so the user picks the
     * target.
     */
    public static String _buttonshare_click() throws Exception {
        mostCurrent._clickedbutton.setObject((Button) Common.Sender(mostCurrent.activityBA));
        mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT body FROM tbl_sms WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag())));
        mostCurrent._cursor.setPosition(0);
        IntentWrapper _ishare = new IntentWrapper();
        _ishare.Initialize("android.intent.action.SEND", "");
        _ishare.SetType("text/plain");
        _ishare.PutExtra("android.intent.extra.TEXT", mostCurrent._cursor.GetString("body"));
        mostCurrent._cursor.Close();
        _ishare.WrapAsIntentChooser("اشتراک گذاری با ...");
        Common.StartActivity(mostCurrent.activityBA, _ishare.getObject());
        return "";
    }

    /**
     * Opens an sms: VIEW intent with the body in the sms_body extra.
     */
    public static String _buttonsms_click() throws Exception {
        mostCurrent._clickedbutton.setObject((Button) Common.Sender(mostCurrent.activityBA));
        mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT body FROM tbl_sms WHERE id=" + BA.ObjectToString(mostCurrent._clickedbutton.getTag())));
        mostCurrent._cursor.setPosition(0);
        IntentWrapper _sms = new IntentWrapper();
        _sms.Initialize("android.intent.action.VIEW", "sms:");
        _sms.PutExtra("sms_body", mostCurrent._cursor.GetString("body"));
        mostCurrent._cursor.Close();
        Common.StartActivity(mostCurrent.activityBA, _sms.getObject());
        return "";
    }

    /**
     * Runs on each creation through the globals event. It resets layout state, the filter and the
     * icons, so values from an earlier instance do not carry over; _id and _txt are left alone.
     */
    public static String _globals() throws Exception {
        mostCurrent._panelheader = new PanelWrapper();
        mostCurrent._labelheader = new LabelWrapper();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._paneltype = new PanelWrapper();
        mostCurrent._labelall = new LabelWrapper();
        mostCurrent._labelreads = new LabelWrapper();
        mostCurrent._labelunreads = new LabelWrapper();
        mostCurrent._labelfavorites = new LabelWrapper();
        mostCurrent._labeldeletes = new LabelWrapper();
        // Matches the value _refreshlist restores on reset, so the first card starts 5dip from the
        // top.
        _nextitemtop = Common.DipToCurrent(5);
        _panelwidth = 0;
        _buttontop = 0;
        _columnwidth = 0;
        _columngap = 0;
        _columnoffset = 0;
        _stateflag = 0;
        mostCurrent._cursor = new SQL.CursorWrapper();
        // Unread is the default filter, matching the label _applytheme highlights.
        _filtermode = 2;
        _needsreset = false;
        _pageoffset = 0;
        _pagesize = 0;
        _textheight = 0;
        mostCurrent._textmeasurer = new StringUtils();
        mostCurrent._clickedbutton = new ButtonWrapper();
        // Icons are loaded from assets once per creation and shared by every card.
        mostCurrent._sendicon = Common.LoadBitmap(File.getDirAssets(), "ic_send.png");
        mostCurrent._shareicon = Common.LoadBitmap(File.getDirAssets(), "ic_share.png");
        mostCurrent._copyicon = Common.LoadBitmap(File.getDirAssets(), "ic_copy.png");
        mostCurrent._deleteicon = Common.LoadBitmap(File.getDirAssets(), "ic_delete.png");
        mostCurrent._deletedicon = Common.LoadBitmap(File.getDirAssets(), "ic_deleted.png");
        mostCurrent._likeicon = Common.LoadBitmap(File.getDirAssets(), "ic_like.png");
        mostCurrent._likedicon = Common.LoadBitmap(File.getDirAssets(), "ic_liked.png");
        mostCurrent._readicon = Common.LoadBitmap(File.getDirAssets(), "ic_read.png");
        mostCurrent._readdoneicon = Common.LoadBitmap(File.getDirAssets(), "ic_readed.png");
        mostCurrent._helpscrollview = new ScrollViewWrapper();
        _helpvisible = false;
        return "";
    }

    /**
     * 1 when message _msgid is in the current filter's set, by _refreshlist's conditions, else 0.
     * A listed card that leaves or rejoins the set moves the rows after it, so the toggles shift
     * _pageoffset by the change and the next page starts at the first row not listed.
     */
    public static int _infilter(String _msgid) throws Exception {
        // Mode 0 adds no condition, so any existing id counts as 1; the conditions mirror those of
        // the page queries.
        String _where = "";
        if (_filtermode == 1) {
            _where = " AND read=1 AND removed=0";
        } else if (_filtermode == 2) {
            _where = " AND read=0 AND removed=0";
        } else if (_filtermode == 3) {
            _where = " AND fav=1 AND removed=0";
        } else if (_filtermode == 4) {
            _where = " AND removed=1";
        }
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        // The id is passed as a bind argument; the category is not part of the condition.
        _c.setObject(mostCurrent._act_category._database.ExecQuery2("SELECT COUNT(*) AS n FROM tbl_sms WHERE id=?" + _where, new String[]{_msgid}));
        _c.setPosition(0);
        final int _n = _c.GetInt("n");
        _c.Close();
        return _n;
    }

    /**
     * Switches to all rows: sets the mode, asks for a reset and reloads, then highlights only this
     * label. Clicking the active label does nothing.
     */
    public static String _labelall_click() throws Exception {
        if (_filtermode != 0) {
            _filtermode = 0;
            _needsreset = true;
            _refreshlist();
            mostCurrent._labelall.setColor(Colors.ARGB(100, 255, 255, 255));
            mostCurrent._labelreads.setColor(Colors.Transparent);
            mostCurrent._labelunreads.setColor(Colors.Transparent);
            mostCurrent._labelfavorites.setColor(Colors.Transparent);
            mostCurrent._labeldeletes.setColor(Colors.Transparent);
        }
        return "";
    }

    /**
     * Switches to removed rows the same way and highlights only this label.
     */
    public static String _labeldeletes_click() throws Exception {
        if (_filtermode != 4) {
            _filtermode = 4;
            _needsreset = true;
            _refreshlist();
            mostCurrent._labelall.setColor(Colors.Transparent);
            mostCurrent._labelreads.setColor(Colors.Transparent);
            mostCurrent._labelunreads.setColor(Colors.Transparent);
            mostCurrent._labelfavorites.setColor(Colors.Transparent);
            mostCurrent._labeldeletes.setColor(Colors.ARGB(100, 255, 255, 255));
        }
        return "";
    }

    /**
     * Switches to favourites the same way and highlights only this label.
     */
    public static String _labelfavorites_click() throws Exception {
        if (_filtermode != 3) {
            _filtermode = 3;
            _needsreset = true;
            _refreshlist();
            mostCurrent._labelall.setColor(Colors.Transparent);
            mostCurrent._labelreads.setColor(Colors.Transparent);
            mostCurrent._labelunreads.setColor(Colors.Transparent);
            mostCurrent._labelfavorites.setColor(Colors.ARGB(100, 255, 255, 255));
            mostCurrent._labeldeletes.setColor(Colors.Transparent);
        }
        return "";
    }

    /**
     * Switches to read rows the same way and highlights only this label.
     */
    public static String _labelreads_click() throws Exception {
        if (_filtermode != 1) {
            _filtermode = 1;
            _needsreset = true;
            _refreshlist();
            mostCurrent._labelall.setColor(Colors.Transparent);
            mostCurrent._labelreads.setColor(Colors.ARGB(100, 255, 255, 255));
            mostCurrent._labelunreads.setColor(Colors.Transparent);
            mostCurrent._labelfavorites.setColor(Colors.Transparent);
            mostCurrent._labeldeletes.setColor(Colors.Transparent);
        }
        return "";
    }

    /**
     * Switches back to unread rows, the default, the same way and highlights only this label.
     */
    public static String _labelunreads_click() throws Exception {
        if (_filtermode != 2) {
            _filtermode = 2;
            _needsreset = true;
            _refreshlist();
            mostCurrent._labelall.setColor(Colors.Transparent);
            mostCurrent._labelreads.setColor(Colors.Transparent);
            mostCurrent._labelunreads.setColor(Colors.ARGB(100, 255, 255, 255));
            mostCurrent._labelfavorites.setColor(Colors.Transparent);
            mostCurrent._labeldeletes.setColor(Colors.Transparent);
        }
        return "";
    }

    /**
     * Appends one page of rows matching _filtermode to the scroll panel, starting at _nextitemtop.
     * It then sets the panel height to the new bottom so scrolling can reach it and trigger the
     * next page.
     */
    public static String _refreshlist() throws Exception {
        // a filter change clears the list and starts again from the first page
        if (_needsreset) {
            mostCurrent._scrollview1.getPanel().RemoveAllViews();
            _pageoffset = 0;
            _nextitemtop = Common.DipToCurrent(5);
            _needsreset = false;
        }
        // Filter modes: 0 all, 1 read, 2 unread, 3 favourites, 4 removed. Modes 1 to 3 exclude
        // removed rows; mode 0 includes them. Any other value runs no query and finds the
        // previous cursor closed.
        if (_filtermode == 0) {
            mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT * FROM tbl_sms WHERE cat_id=" + BA.NumberToString(_id) + " LIMIT " + BA.NumberToString(_pagesize) + " OFFSET " + BA.NumberToString(_pageoffset)));
        } else if (_filtermode == 1) {
            mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT * FROM tbl_sms WHERE cat_id=" + BA.NumberToString(_id) + " AND read=1 AND removed=0 LIMIT " + BA.NumberToString(_pagesize) + " OFFSET " + BA.NumberToString(_pageoffset)));
        } else if (_filtermode == 2) {
            mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT * FROM tbl_sms WHERE cat_id=" + BA.NumberToString(_id) + " AND read=0 AND removed=0 LIMIT " + BA.NumberToString(_pagesize) + " OFFSET " + BA.NumberToString(_pageoffset)));
        } else if (_filtermode == 3) {
            mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT * FROM tbl_sms WHERE cat_id=" + BA.NumberToString(_id) + " AND fav=1 AND removed=0 LIMIT " + BA.NumberToString(_pagesize) + " OFFSET " + BA.NumberToString(_pageoffset)));
        } else if (_filtermode == 4) {
            mostCurrent._cursor.setObject(mostCurrent._act_category._database.ExecQuery("SELECT * FROM tbl_sms WHERE cat_id=" + BA.NumberToString(_id) + " AND removed=1 LIMIT " + BA.NumberToString(_pagesize) + " OFFSET " + BA.NumberToString(_pageoffset)));
        }
        // An empty page adds no cards and only resets the panel height.
        final int limit = mostCurrent._cursor.getRowCount() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            mostCurrent._cursor.setPosition(_i);
            PanelWrapper _p = new PanelWrapper();
            _p.Initialize(mostCurrent.activityBA, "");
            // The card is added at full width and 1dip high so child widths can be taken from it;
            // its height is set at the end.
            mostCurrent._scrollview1.getPanel().AddView(_p.getObject(), 0, _nextitemtop, _panelwidth, Common.DipToCurrent(1));
            _p.setColor(Colors.White);

            LabelWrapper _l = new LabelWrapper();
            _l.Initialize(mostCurrent.activityBA, "");
            // The label is in the card with its width set before measuring, since the measured
            // height depends on wrapping at that width.
            _p.AddView(_l.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(4), _p.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(1));
            _l.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            _l.setTextColor(Colors.Black);
            _l.setTextSize(18.0F);
            _l.setTypeface(mostCurrent._mycode._gettypeface(mostCurrent.activityBA).getObject());
            _l.setText(mostCurrent._cursor.GetString("body"));
            _textheight = mostCurrent._textmeasurer.MeasureMultilineTextHeight(_l.getObject(), _l.getText());
            _l.setHeight(_textheight);

            LabelWrapper _d = new LabelWrapper();
            _d.Initialize(mostCurrent.activityBA, "");
            // The divider sits 5dip below the text, which starts at 4dip.
            _p.AddView(_d.getObject(), Common.DipToCurrent(5), _textheight + Common.DipToCurrent(9), _p.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(2));
            _d.setColor(Colors.RGB(229, 229, 229));

            // Buttons start 5dip below the 2dip divider, at text height plus 16dip.
            _buttontop = _d.getTop() + _d.getHeight() + Common.DipToCurrent(5);
            ButtonWrapper _b_sms = new ButtonWrapper();
            _b_sms.Initialize(mostCurrent.activityBA, "buttonSms");
            // Each 32dip button is inset by _columnoffset in its column, and its caption spans the
            // full column below it. Each next column starts one column width plus one gap right of
            // the previous caption.
            _p.AddView(_b_sms.getObject(), _columnoffset, _buttontop, Common.DipToCurrent(32), Common.DipToCurrent(32));
            // The tag carries the row id that the click handler queries.
            _b_sms.setTag(mostCurrent._cursor.GetInt("id"));
            _b_sms.SetBackgroundImage(mostCurrent._sendicon.getObject());
            LabelWrapper _l_sms = new LabelWrapper();
            _l_sms.Initialize(mostCurrent.activityBA, "");
            _p.AddView(_l_sms.getObject(), 0, Common.DipToCurrent(32) + _buttontop, _columnwidth, Common.DipToCurrent(16));
            _l_sms.setText("Send");
            _l_sms.setGravity(Gravity.CENTER);

            ButtonWrapper _b_share = new ButtonWrapper();
            _b_share.Initialize(mostCurrent.activityBA, "buttonShare");
            _p.AddView(_b_share.getObject(), _l_sms.getLeft() + _columnwidth + _columngap + _columnoffset, _buttontop, Common.DipToCurrent(32), Common.DipToCurrent(32));
            _b_share.setTag(mostCurrent._cursor.GetInt("id"));
            _b_share.SetBackgroundImage(mostCurrent._shareicon.getObject());
            LabelWrapper _l_share = new LabelWrapper();
            _l_share.Initialize(mostCurrent.activityBA, "");
            _p.AddView(_l_share.getObject(), _l_sms.getLeft() + _columnwidth + _columngap, _buttontop + Common.DipToCurrent(32), _columnwidth, Common.DipToCurrent(16));
            _l_share.setText("Share");
            _l_share.setGravity(Gravity.CENTER);

            ButtonWrapper _b_copy = new ButtonWrapper();
            _b_copy.Initialize(mostCurrent.activityBA, "buttonCopy");
            _p.AddView(_b_copy.getObject(), _l_share.getLeft() + _columnwidth + _columngap + _columnoffset, _buttontop, Common.DipToCurrent(32), Common.DipToCurrent(32));
            _b_copy.setTag(mostCurrent._cursor.GetInt("id"));
            _b_copy.SetBackgroundImage(mostCurrent._copyicon.getObject());
            LabelWrapper _l_copy = new LabelWrapper();
            _l_copy.Initialize(mostCurrent.activityBA, "");
            _p.AddView(_l_copy.getObject(), _l_share.getLeft() + _columnwidth + _columngap, _buttontop + Common.DipToCurrent(32), _columnwidth, Common.DipToCurrent(16));
            _l_copy.setText("Copy");
            _l_copy.setGravity(Gravity.CENTER);

            ButtonWrapper _b_delete = new ButtonWrapper();
            _b_delete.Initialize(mostCurrent.activityBA, "buttonDelete");
            _p.AddView(_b_delete.getObject(), _l_copy.getLeft() + _columnwidth + _columngap + _columnoffset, _buttontop, Common.DipToCurrent(32), Common.DipToCurrent(32));
            _b_delete.setTag(mostCurrent._cursor.GetInt("id"));
            // The icon reflects the stored flag: 0 shows the plain icon, and any other value shows
            // the marked one.
            _stateflag = mostCurrent._cursor.GetInt("removed");
            if (_stateflag == 0) {
                _b_delete.SetBackgroundImage(mostCurrent._deleteicon.getObject());
            } else {
                _b_delete.SetBackgroundImage(mostCurrent._deletedicon.getObject());
            }
            LabelWrapper _l_delete = new LabelWrapper();
            _l_delete.Initialize(mostCurrent.activityBA, "");
            _p.AddView(_l_delete.getObject(), _l_copy.getLeft() + _columnwidth + _columngap, _buttontop + Common.DipToCurrent(32), _columnwidth, Common.DipToCurrent(16));
            _l_delete.setText("Delete");
            _l_delete.setGravity(Gravity.CENTER);

            ButtonWrapper _b_fav = new ButtonWrapper();
            _b_fav.Initialize(mostCurrent.activityBA, "buttonFav");
            _p.AddView(_b_fav.getObject(), _l_delete.getLeft() + _columnwidth + _columngap + _columnoffset, _buttontop, Common.DipToCurrent(32), Common.DipToCurrent(32));
            _b_fav.setTag(mostCurrent._cursor.GetInt("id"));
            _stateflag = mostCurrent._cursor.GetInt("fav");
            if (_stateflag == 0) {
                _b_fav.SetBackgroundImage(mostCurrent._likeicon.getObject());
            } else {
                _b_fav.SetBackgroundImage(mostCurrent._likedicon.getObject());
            }
            LabelWrapper _l_fav = new LabelWrapper();
            _l_fav.Initialize(mostCurrent.activityBA, "");
            _p.AddView(_l_fav.getObject(), _l_delete.getLeft() + _columnwidth + _columngap, _buttontop + Common.DipToCurrent(32), _columnwidth, Common.DipToCurrent(16));
            _l_fav.setText("Like");
            _l_fav.setGravity(Gravity.CENTER);

            ButtonWrapper _b_read = new ButtonWrapper();
            _b_read.Initialize(mostCurrent.activityBA, "buttonRead");
            _p.AddView(_b_read.getObject(), _l_fav.getLeft() + _columnwidth + _columngap + _columnoffset, _buttontop, Common.DipToCurrent(32), Common.DipToCurrent(32));
            _b_read.setTag(mostCurrent._cursor.GetInt("id"));
            _stateflag = mostCurrent._cursor.GetInt("read");
            if (_stateflag == 0) {
                _b_read.SetBackgroundImage(mostCurrent._readicon.getObject());
            } else {
                _b_read.SetBackgroundImage(mostCurrent._readdoneicon.getObject());
            }
            LabelWrapper _l_read = new LabelWrapper();
            _l_read.Initialize(mostCurrent.activityBA, "");
            _p.AddView(_l_read.getObject(), _l_fav.getLeft() + _columnwidth + _columngap, _buttontop + Common.DipToCurrent(32), _columnwidth, Common.DipToCurrent(16));
            _l_read.setText("Read");
            _l_read.setGravity(Gravity.CENTER);

            // The height covers the text, 10dip of margins and 58dip for divider, buttons and
            // captions. Example: text 60 px at density 1 gives 128 px, and the next card starts
            // 138 px lower.
            _p.setHeight(_textheight + Common.DipToCurrent(10) + Common.DipToCurrent(58));
            _nextitemtop = _p.getHeight() + _nextitemtop + Common.DipToCurrent(10);
        }
        // Closed before returning, so the click handlers can reuse the same wrapper.
        mostCurrent._cursor.Close();
        mostCurrent._scrollview1.getPanel().setHeight(_nextitemtop);
        return "";
    }

    /**
     * Process globals are set once per process and are not reset by _globals, so they persist
     * across instances of this activity.
     */
    public static String _process_globals() throws Exception {
        _id = 0;
        _txt = "";
        return "";
    }

    /**
     * position is the scroll offset. The view is at the bottom when the offset plus the visible
     * height equals the inner panel height; for example, a view of 800 over a panel of 2000 hits
     * it at 1200.
     */
    public static String _scrollview1_scrollchanged(int _position) throws Exception {
        // reaching the bottom loads the next page
        if (mostCurrent._scrollview1.getHeight() + _position == mostCurrent._scrollview1.getPanel().getHeight()) {
            _pageoffset = _pageoffset + _pagesize;
            // Without a reset, the new page is appended below the existing cards.
            _refreshlist();
        }
        return "";
    }

    /**
     * Calls a static createAdView method of a plugin class through reflection, passing the
     * activity and bottom and centre placement strings.
     */
    public static String _showad() throws Exception {
        Reflection _r = new Reflection();
        _r.RunStaticMethod("ir.adad.AdadB4APlugin", "createAdView", new Object[]{_r.GetActivity(processBA), "bottom", "center"}, new String[]{"android.app.Activity", "java.lang.String", "java.lang.String"});
        return "";
    }

    /**
     * Adds a full-screen, scrollable overlay with the help image and a dismiss button on top of
     * the list.
     */
    public static String _showhelpoverlay() throws Exception {
        // the help overlay is shown only once; help.txt marks that it was shown
        if (Common.Not(File.Exists(File.getDirInternal(), "help.txt"))) {
            CanvasWrapper.BitmapWrapper _bw = Common.LoadBitmap(File.getDirAssets(), "help.png");
            _helpvisible = true;
            // Inner height is the image plus 58dip: a 5dip gap, the 48dip button and 5dip below
            // it.
            mostCurrent._helpscrollview.Initialize(mostCurrent.activityBA, _bw.getHeight() + Common.DipToCurrent(58));
            mostCurrent._activity.AddView(mostCurrent._helpscrollview.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            // Nearly opaque black covers the list behind the image.
            mostCurrent._helpscrollview.setColor(Colors.ARGB(245, 0, 0, 0));
            ImageViewWrapper _iv = new ImageViewWrapper();
            _iv.Initialize(mostCurrent.activityBA, "");
            mostCurrent._helpscrollview.getPanel().AddView(_iv.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _bw.getHeight());
            _iv.setGravity(Gravity.FILL);
            _iv.setBitmap(_bw.getObject());
            ButtonWrapper _b = new ButtonWrapper();
            _b.Initialize(mostCurrent.activityBA, "btnHelp");
            mostCurrent._helpscrollview.getPanel().AddView(_b.getObject(), Common.PerXToCurrent(25.0F, mostCurrent.activityBA), _bw.getHeight() + Common.DipToCurrent(5), Common.PerXToCurrent(50.0F, mostCurrent.activityBA), Common.DipToCurrent(48));
            _b.setText("متوجه شدم");
            // The empty marker file stops the overlay from appearing on later creations.
            File.WriteString(File.getDirInternal(), "help.txt", "");
        }
        return "";
    }

    /**
     * Colours and fonts come from mycode helpers. It also highlights the unread label to match the
     * default filter and reads the page size.
     */
    public static String _applytheme() throws Exception {
        mostCurrent._activity.setColor(mostCurrent._mycode._getlightgraycolor(mostCurrent.activityBA));
        mostCurrent._panelheader.setColor(mostCurrent._mycode._getbluecolor(mostCurrent.activityBA));
        mostCurrent._labelheader.setTypeface(mostCurrent._mycode._gettypeface(mostCurrent.activityBA).getObject());
        mostCurrent._paneltype.setColor(mostCurrent._mycode._getdarkbluecolor(mostCurrent.activityBA));
        mostCurrent._labelheader.setText(_txt);
        mostCurrent._labelunreads.setColor(Colors.ARGB(100, 255, 255, 255));
        mostCurrent._labelall.setTypeface(mostCurrent._mycode._gettypeface(mostCurrent.activityBA).getObject());
        mostCurrent._labelreads.setTypeface(mostCurrent._mycode._gettypeface(mostCurrent.activityBA).getObject());
        mostCurrent._labelunreads.setTypeface(mostCurrent._mycode._gettypeface(mostCurrent.activityBA).getObject());
        mostCurrent._labelfavorites.setTypeface(mostCurrent._mycode._gettypeface(mostCurrent.activityBA).getObject());
        mostCurrent._labeldeletes.setTypeface(mostCurrent._mycode._gettypeface(mostCurrent.activityBA).getObject());
        // The config value is parsed as a double, then truncated, so "20" and "20.0" both give 20;
        // a non-numeric value throws.
        _pagesize = (int) Double.parseDouble(mostCurrent._act_category._config.GetString("offset"));
        return "";
    }

    /**
     * Raises activity_resume later on the handler only if the same instance is still current, so a
     * resume queued for an instance that was paused or replaced is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_show) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Sends a key to the activity_keypress handler, either directly or from a posted message with
     * the code stored in kc.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A true or null result consumes the key. A false result on back finishes the activity,
         * and on other keys returns false so the system handles it.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Raises the lowercased event name of one menu item plus _click when the item is tapped.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a nonzero width, then pins the layout params to the
     * measured size and runs setup once for the current instance.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when setup already ran or the activity was paused before layout.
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
