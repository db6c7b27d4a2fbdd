/*
 * Lays out the item list screen: a strip of five equal tab labels across the top, a 30-unit header
 * bar under it, and a scroll view that fills the remaining height with 5-unit margins. Each tab's
 * left is the previous tab's left plus its width, so the tabs must be placed in this order,
 * starting from labeldeletes.
 */
package ir.talsazo.cafejok.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_lay_show{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// five tabs side by side, each a fifth of the width
String tabWidth = BA.NumberToString(0.2*width);
// tabHeight is 48 scaled units, shared by the strip and all five tabs.
String tabHeight = BA.NumberToString(48.0*scale);
views.get("paneltype").vw.setLeft((int)((0)*width / 100.0));
views.get("paneltype").vw.setTop((int)((0)*height / 100.0));
views.get("paneltype").vw.setWidth((int)((100)*width / 100.0));
views.get("paneltype").vw.setHeight((int)(Double.parseDouble(tabHeight)));
views.get("labeldeletes").vw.setLeft((int)((0)*width / 100.0));
views.get("labeldeletes").vw.setTop((int)((0)*height / 100.0));
views.get("labeldeletes").vw.setWidth((int)(Double.parseDouble(tabWidth)));
views.get("labeldeletes").vw.setHeight((int)(Double.parseDouble(tabHeight)));
// Lefts accumulate from truncated widths: with width 1079, tabWidth 215.8 is cut to 215 and the
// tabs start at 0, 215, 430, 645 and 860, which leaves 4 pixels at the right edge outside any tab.
views.get("labelfavorites").vw.setLeft((int)(views.get("labeldeletes").vw.getWidth()+views.get("labeldeletes").vw.getLeft()));
views.get("labelfavorites").vw.setTop((int)((0)*height / 100.0));
views.get("labelfavorites").vw.setWidth((int)(Double.parseDouble(tabWidth)));
views.get("labelfavorites").vw.setHeight((int)(Double.parseDouble(tabHeight)));
views.get("labelunreads").vw.setLeft((int)(views.get("labelfavorites").vw.getWidth()+views.get("labelfavorites").vw.getLeft()));
views.get("labelunreads").vw.setTop((int)((0)*height / 100.0));
views.get("labelunreads").vw.setWidth((int)(Double.parseDouble(tabWidth)));
views.get("labelunreads").vw.setHeight((int)(Double.parseDouble(tabHeight)));
views.get("labelreads").vw.setLeft((int)(views.get("labelunreads").vw.getWidth()+views.get("labelunreads").vw.getLeft()));
views.get("labelreads").vw.setTop((int)((0)*height / 100.0));
views.get("labelreads").vw.setWidth((int)(Double.parseDouble(tabWidth)));
views.get("labelreads").vw.setHeight((int)(Double.parseDouble(tabHeight)));
views.get("labelall").vw.setLeft((int)(views.get("labelreads").vw.getWidth()+views.get("labelreads").vw.getLeft()));
views.get("labelall").vw.setTop((int)((0)*height / 100.0));
views.get("labelall").vw.setWidth((int)(Double.parseDouble(tabWidth)));
views.get("labelall").vw.setHeight((int)(Double.parseDouble(tabHeight)));
views.get("panelheader").vw.setLeft((int)((0)*width / 100.0));
// The header starts right under the tab strip, at the strip's top plus its height.
views.get("panelheader").vw.setTop((int)(views.get("paneltype").vw.getTop()+(views.get("paneltype").vw.getHeight())));
views.get("panelheader").vw.setWidth((int)((100)*width / 100.0));
views.get("panelheader").vw.setHeight((int)(((30.0))*scale));
views.get("labelheader").vw.setLeft((int)((0)*width / 100.0));
views.get("labelheader").vw.setTop((int)((0)*height / 100.0));
// labelheader copies the header's size, so the header's width and height must be set before these
// two lines.
views.get("labelheader").vw.setWidth((int)(views.get("panelheader").vw.getWidth()));
views.get("labelheader").vw.setHeight((int)(views.get("panelheader").vw.getHeight()));
views.get("scrollview1").vw.setLeft((int)((5.0)*scale));
views.get("scrollview1").vw.setTop((int)(views.get("panelheader").vw.getTop()+(views.get("panelheader").vw.getHeight())+(5.0)*scale));
views.get("scrollview1").vw.setWidth((int)((100)*width / 100.0-((10.0))*scale));
// The height is the screen height minus the scroll view's top and a 5-unit bottom margin, as on
// the category screen.
views.get("scrollview1").vw.setHeight((int)((100)*height / 100.0-(views.get("scrollview1").vw.getTop())-((5.0))*scale));
}
}
