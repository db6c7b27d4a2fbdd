/*
 * Checks, after a tap on the category screen's menu button, that the about screen's image and
 * eight labels sit in one panel, each label below the view before it, with the panel ending at the
 * last label's bottom and centred vertically within one pixel.
 */
package ir.talsazo.cafejok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.LabelWrapper;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void theMenuButtonOpensAboutWithItsLabelsStackedInACentredPanel() {
        Host host = Host.start();
        host.click(host.top(act_category.class)._buttonmenu.getObject());
        act_about about = host.top(act_about.class);
        View panel = about._panel1.getObject();
        View above = about._imageview1.getObject();
        for (LabelWrapper l : new LabelWrapper[] {about._label1, about._label2, about._label3, about._label4,
                about._label5, about._label6, about._label7, about._label8}) {
            assertSame(panel, l.getObject().getParent());
            assertTrue(l.getObject().getTop() >= above.getBottom());
            above = l.getObject();
        }
        assertEquals(above.getBottom(), panel.getHeight());
        // Compares centres as doubles, so an odd height such as 1001 pixels still matches within
        // the 1.0 tolerance.
        assertEquals(about.layout.getHeight() / 2.0, panel.getTop() + panel.getHeight() / 2.0, 1.0);
    }
}
