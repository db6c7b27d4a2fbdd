/*
 * Lays out the category screen: a 48-unit header bar across the top, holding a title label of the
 * same size and a 48-unit square menu button at its right edge. Below the header, a scroll view
 * fills the rest with 5-unit margins. The scroll view's height is derived from its own top, so the
 * top must be set first.
 */
package ir.talsazo.cafejok.designerscripts;

public class LS_lay_category{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panelheader").vw.setLeft((int)((0)*width / 100.0));
views.get("panelheader").vw.setTop((int)((0)*height / 100.0));
views.get("panelheader").vw.setWidth((int)((100)*width / 100.0));
views.get("panelheader").vw.setHeight((int)(((48.0))*scale));
views.get("labelheader").vw.setLeft((int)((0)*width / 100.0));
views.get("labelheader").vw.setTop((int)((0)*height / 100.0));
views.get("labelheader").vw.setWidth((int)(views.get("panelheader").vw.getWidth()));
views.get("labelheader").vw.setHeight((int)(views.get("panelheader").vw.getHeight()));
views.get("buttonmenu").vw.setLeft((int)((100)*width / 100.0-((48.0))*scale));
views.get("buttonmenu").vw.setTop((int)((0)*height / 100.0));
views.get("buttonmenu").vw.setWidth((int)(((48.0))*scale));
views.get("buttonmenu").vw.setHeight((int)(views.get("panelheader").vw.getHeight()));
views.get("scrollview1").vw.setLeft((int)((5.0)*scale));
views.get("scrollview1").vw.setTop((int)(views.get("panelheader").vw.getTop()+(views.get("panelheader").vw.getHeight())+(5.0)*scale));
views.get("scrollview1").vw.setWidth((int)((100)*width / 100.0-((10.0))*scale));
// With height 1920, scale 3 and a 144-pixel header, the top is 144 + 15 = 159 and the height is
// 1920 - 159 - 15 = 1746.
views.get("scrollview1").vw.setHeight((int)((100)*height / 100.0-(views.get("scrollview1").vw.getTop())-((5.0))*scale));
}
}
