/*
 * Positions the about screen's views. The layout builder first scales every view. The code then
 * stacks an image and eight full-width text rows from top to bottom inside panel1. Finally it
 * shrinks panel1 to fit that stack and centers it vertically. Each row's top is read from the
 * previous view's top plus height, so the assignments must run in this order. A name missing from
 * the map makes get return null, and the following .vw access throws.
 */
package ir.talsazo.cafejok.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_lay_about{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
// The rate is set before scaleAll so that the scaling pass uses 0.3. The explicit placements below
// then override positions and sizes.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The row height is 40 scaled units, kept as text and parsed back at each use; with scale 2 it is
// "80", so every label is 80 pixels tall.
String rowHeight = BA.NumberToString(40.0*scale);
views.get("panel1").vw.setLeft((int)((0)*width / 100.0));
views.get("panel1").vw.setTop((int)((0)*height / 100.0));
views.get("panel1").vw.setWidth((int)((100)*width / 100.0));
views.get("panel1").vw.setHeight((int)((100)*height / 100.0));
views.get("imageview1").vw.setTop((int)((0)*height / 100.0));
views.get("imageview1").vw.setWidth((int)(((72.0))*scale));
views.get("imageview1").vw.setHeight((int)(((72.0))*scale));
// Centers the 72-unit image: with width 1080 and scale 3 its width is 216 and its left is 540 -
// 108 = 432.
views.get("imageview1").vw.setLeft((int)((50)*width / 100.0 - (views.get("imageview1").vw.getWidth())/2));
views.get("label1").vw.setLeft((int)((0)*width / 100.0));
// label1 begins directly under the image, at the image's top plus its height.
views.get("label1").vw.setTop((int)(views.get("imageview1").vw.getTop()+(views.get("imageview1").vw.getHeight())));
views.get("label1").vw.setWidth((int)((100)*width / 100.0));
views.get("label1").vw.setHeight((int)(Double.parseDouble(rowHeight)));
views.get("label2").vw.setLeft((int)((0)*width / 100.0));
views.get("label2").vw.setTop((int)(views.get("label1").vw.getTop()+(views.get("label1").vw.getHeight())));
views.get("label2").vw.setWidth((int)((100)*width / 100.0));
views.get("label2").vw.setHeight((int)(Double.parseDouble(rowHeight)));
views.get("label3").vw.setLeft((int)((0)*width / 100.0));
// label3, label5 and label7 add a 10-unit gap above themselves, which groups the eight rows into
// pairs.
views.get("label3").vw.setTop((int)(views.get("label2").vw.getTop()+(views.get("label2").vw.getHeight())+(10.0)*scale));
views.get("label3").vw.setWidth((int)((100)*width / 100.0));
views.get("label3").vw.setHeight((int)(Double.parseDouble(rowHeight)));
views.get("label4").vw.setLeft((int)((0)*width / 100.0));
views.get("label4").vw.setTop((int)(views.get("label3").vw.getTop()+(views.get("label3").vw.getHeight())));
views.get("label4").vw.setWidth((int)((100)*width / 100.0));
views.get("label4").vw.setHeight((int)(Double.parseDouble(rowHeight)));
views.get("label5").vw.setLeft((int)((0)*width / 100.0));
views.get("label5").vw.setTop((int)(views.get("label4").vw.getTop()+(views.get("label4").vw.getHeight())+(10.0)*scale));
views.get("label5").vw.setWidth((int)((100)*width / 100.0));
views.get("label5").vw.setHeight((int)(Double.parseDouble(rowHeight)));
views.get("label6").vw.setLeft((int)((0)*width / 100.0));
views.get("label6").vw.setTop((int)(views.get("label5").vw.getTop()+(views.get("label5").vw.getHeight())));
views.get("label6").vw.setWidth((int)((100)*width / 100.0));
views.get("label6").vw.setHeight((int)(Double.parseDouble(rowHeight)));
views.get("label7").vw.setLeft((int)((0)*width / 100.0));
views.get("label7").vw.setTop((int)(views.get("label6").vw.getTop()+(views.get("label6").vw.getHeight())+(10.0)*scale));
views.get("label7").vw.setWidth((int)((100)*width / 100.0));
views.get("label7").vw.setHeight((int)(Double.parseDouble(rowHeight)));
views.get("label8").vw.setLeft((int)((0)*width / 100.0));
views.get("label8").vw.setTop((int)(views.get("label7").vw.getTop()+(views.get("label7").vw.getHeight())));
views.get("label8").vw.setWidth((int)((100)*width / 100.0));
views.get("label8").vw.setHeight((int)(Double.parseDouble(rowHeight)));
// shrink the panel to its content and center it vertically
views.get("panel1").vw.setHeight((int)(views.get("label8").vw.getTop()+(views.get("label8").vw.getHeight())));
// This line uses the height computed on the line before, so the two lines cannot swap. A stack
// taller than the screen gives a negative top.
views.get("panel1").vw.setTop((int)((50)*height / 100.0 - (views.get("panel1").vw.getHeight())/2));
}
}
