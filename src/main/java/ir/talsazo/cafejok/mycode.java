/*
 * Shared helpers for the app's screens and service: a network check, three fixed colors, and a
 * font chooser. The chooser picks one of two typefaces loaded from assets, according to the "font"
 * preference. _process_globals loads both typefaces and creates the preference manager, and it
 * must run before _gettypeface, which reads all three.
 */
package ir.talsazo.cafejok;

import anywheresoftware.b4a.BA;

public class mycode {
private static mycode mostCurrent = new mycode();
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputilsservice = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _prefs = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typefacebyekan = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typefacenazanin = null;
public ir.talsazo.cafejok.main _main = null;
public ir.talsazo.cafejok.act_category _act_category = null;
public ir.talsazo.cafejok.act_show _act_show = null;
public ir.talsazo.cafejok.act_newsletter _act_newsletter = null;
public ir.talsazo.cafejok.srv_nlcafejok _srv_nlcafejok = null;
public ir.talsazo.cafejok.act_subcat _act_subcat = null;
public ir.talsazo.cafejok.act_about _act_about = null;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static boolean  _isconnected(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _tel = null;
_tel = new anywheresoftware.b4a.phone.Phone();
// connected when mobile data is up or wifi is switched on
if ((_tel.GetDataState()).equals("CONNECTED") || (_tel.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public static int  _getlightgraycolor(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.Colors.RGB(217,217,217);
}
public static int  _getbluecolor(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.Colors.RGB(62,131,248);
}
public static int  _getdarkbluecolor(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.Colors.RGB(30,110,245);
}
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper  _gettypeface(anywheresoftware.b4a.BA _ba) throws Exception{
String _fontname = "";
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
// Any value other than the two known names falls back to the system default typeface.
_fontname = _prefs.GetString("font");
if ((_fontname).equals("byekan")) { 
_tf = _typefacebyekan;
 }else if((_fontname).equals("nazanin")) { 
_tf = _typefacenazanin;
 }else {
_tf = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return _tf;
}
public static String  _process_globals() throws Exception{
// The typefaces are loaded once here, and every _gettypeface call hands out these same wrappers.
_typefacebyekan = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_typefacebyekan.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.__b(new byte[]{}, 703994)));
_typefacenazanin = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_typefacenazanin.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.__b(new byte[]{}, 63263)));
_prefs = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
return "";
}
}
