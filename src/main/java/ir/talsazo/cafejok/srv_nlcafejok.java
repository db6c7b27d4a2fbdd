/*
 * Background service that polls a web page for the newest newsletter item and posts a notification
 * when that item's id is higher than the last one stored. Android lifecycle callbacks forward to
 * the service_* subs through processBA. service_start arms a 5-second timer. On its tick the timer
 * checks connectivity and either downloads the page or stops the service. _jobdone parses the
 * reply, updates kh.txt, possibly notifies, and then stops the service, so each run of the service
 * makes one check.
 */
package ir.talsazo.cafejok;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class srv_nlcafejok extends  android.app.Service{
	/**
	 * Turns any broadcast into a start of this service, passing the received intent as the extra
	 * b4a_internal_intent so that handleStart can unwrap it.
	 */
	public static class srv_nlcafejok_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, srv_nlcafejok.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    static srv_nlcafejok mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return srv_nlcafejok.class;
	}
    @Override
	public void onCreate() {
        mostCurrent = this;
        // The process-level BA and globals are set up only on the first creation in a process.
        // Later creations reuse processBA and only rebuild the ServiceHelper.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.talsazo.cafejok", "");
		    try {
                // main's initializeProcessGlobals is found by reflection; any failure is rethrown
                // unchecked, which aborts onCreate.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
            }
		    
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, _service);
		}
        BA.LogInfo("");
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }

	@Override 
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the service, it is not restarted until something
		// starts it again.
		return android.app.Service.START_NOT_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("");
		// service_start is looked up among the subs loaded in onCreate. If it takes a parameter,
		// it gets the wrapped broadcast intent when there is one, otherwise the start intent, or
		// an empty wrapper when intent is null.
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("");
		// service_destroy is raised before processBA.service is cleared, so the sub still runs
		// with the service attached.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so the timer outlives a service instance; _starttimer checks its enabled state before
 * initializing it.
 */
public static anywheresoftware.b4a.objects.Timer _refreshtimer = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputilsservice = null;
public ir.talsazo.cafejok.main _main = null;
public ir.talsazo.cafejok.act_category _act_category = null;
public ir.talsazo.cafejok.act_show _act_show = null;
public ir.talsazo.cafejok.mycode _mycode = null;
public ir.talsazo.cafejok.act_newsletter _act_newsletter = null;
public ir.talsazo.cafejok.act_subcat _act_subcat = null;
public ir.talsazo.cafejok.act_about _act_about = null;
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _data = "";
String[] _s = null;
int _newid = 0;
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
// Only a successful job with an empty name is parsed. Any other result is just released, and the
// service still stops.
if (_job._success && (_job._jobname).equals("")) { 
try { 
_data = _job._getstring2("UTF-8");
// the response fields are separated by '#'
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_data);
// s[1] is the item id: a reply such as "a#12#b#c#d" gives id 12, and s[2] to s[4] are passed to
// SetInfo2. Too few fields or a non-numeric id throws, and the catch below handles it.
_newid = (int) (Double.parseDouble(_s[1]));
anywheresoftware.b4a.keywords.Common.Log("NewId: "+BA.NumberToString(_newid));
// kh.txt keeps the id of the last notified item
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kh.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kh.txt","0");
 };
// A notification is raised only when the id exceeds the stored one. The new id is written first,
// so a failure while notifying does not bring the same item up again.
if (_newid>(int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kh.txt")))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kh.txt",_s[1]);
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification1.Initialize();
_notification1.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notification1.setIcon("notify");
_notification1.setLight(anywheresoftware.b4a.keywords.Common.True);
_notification1.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification1.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_notification1.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification1.SetInfo2(processBA,_s[2],_s[3],_s[4],mostCurrent._act_newsletter.getObject());
// The item id doubles as the notification id, so each new item gets its own entry.
_notification1.Notify(_newid);
 };
 } 
       catch (Exception e) {
			// The error is recorded on processBA and logged, and execution goes on to release the
			// job and stop the service.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("");
 };
 };
_job._release();
anywheresoftware.b4a.keywords.Common.StopService(processBA,getObject());
return "";
}
public static String  _process_globals() throws Exception{
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _startdownload() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"",getObject());
_job._download("http://www.blog.example/page/cafejok");
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_starttimer();
return "";
}
public static String  _starttimer() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_refreshtimer.getEnabled())) { 
// The timer raises timer1 events every 5000 ms, which _timer1_tick handles.
_refreshtimer.Initialize(processBA,"timer1",5000);
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _timer1_tick() throws Exception{
// Disabling the timer first means only one tick runs per start.
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mycode._isconnected(processBA)) { 
_startdownload();
 }else {
// with no connection nothing is downloaded, so the service stops here as jobdone would
anywheresoftware.b4a.keywords.Common.StopService(processBA,getObject());
 };
return "";
}
}
