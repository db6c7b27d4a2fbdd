/*
 * Checks act_show's message list for one category: the filter tabs, paging on scroll, the toggle
 * buttons on a card, sending, sharing and copying, the first-open help overlay and the back key,
 * the ad placeholder and the mycode colours. Each test starts a fresh process through Host and
 * opens a category by its row. Helpers read views by position: the scroll panel's first child is
 * the first card, whose child 0 is the message text and whose other children are reached by index.
 */
package ir.talsazo.cafejok;

import static ir.talsazo.cafejok.StartTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.LabelWrapper;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {
    private static final String FIRST = "A friend is someone who knows all about you and still likes you.";

    /**
     * Reads a plain ColorDrawable background, giving 0 when there is none, which is what every
     * unselected tab must show.
     */
    private static int color(View v) {
        return v.getBackground() == null ? 0 : ((ColorDrawable) v.getBackground()).getColor();
    }

    private static View button(act_show show, int index) {
        return ((ViewGroup) show._scrollview1.getPanel().getObject().getChildAt(0)).getChildAt(index);
    }

    private static Bitmap image(View button) {
        return ((BitmapDrawable) button.getBackground()).getBitmap();
    }

    private static int flag(String column) {
        android.database.Cursor c = act_category._database.ExecQuery("SELECT " + column + " FROM tbl_sms WHERE id=1");
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    @Test
    public void aTabReloadsTheFirstPageWithItsFilterAndHighlightsOnlyItself() {
        act_show show = Host.start().openCategory(0);
        LabelWrapper[] tabs = {show._labelall, show._labelreads, show._labelunreads, show._labelfavorites, show._labeldeletes};
        // Expected first-page ids per tab, in the order of tabs above: all, reads, unreads,
        // favorites, deletes.
        Integer[][] expected = {{1, 2, 3, 4, 5}, {2, 9, 10}, {1, 3, 4, 5, 6}, {3, 10}, {11, 12}};
        // Visits the tabs out of order and ends on unreads, so each click follows a different
        // selection.
        for (int t : new int[] {1, 0, 3, 4, 2}) {
            tabs[t].getObject().performClick();
            assertEquals(Arrays.asList(expected[t]), ids(show));
            // Only the clicked tab gets the translucent white, alpha 100 of 255; the other four
            // have no background.
            for (int o = 0; o < tabs.length; o++)
                assertEquals(o == t ? Color.argb(100, 255, 255, 255) : 0, color(tabs[o].getObject()));
        }
        View first = show._scrollview1.getPanel().getObject().getChildAt(0);
        show._labelunreads.getObject().performClick();
        // Clicking the tab that is already active must keep the first card rather than rebuild the
        // list.
        assertSame(first, show._scrollview1.getPanel().getObject().getChildAt(0));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        Host host = Host.start();
        act_show show = host.openCategory(0);
        View first = show._scrollview1.getPanel().getObject().getChildAt(0);
        // A scroll far past the content reaches the end; host.run lets the app answer it on the
        // looper.
        show._scrollview1.getObject().scrollTo(0, 100000);
        host.run();
        // The opening list is the unreads filter, 1, 3, 4, 5 and 6 as in the table above; the
        // second page appends 7 and 8 and keeps the first card.
        assertEquals(Arrays.asList(1, 3, 4, 5, 6, 7, 8), ids(show));
        assertSame(first, show._scrollview1.getPanel().getObject().getChildAt(0));
        show._scrollview1.getObject().scrollTo(0, 100000);
        host.run();
        assertEquals(7, ids(show).size());
    }

    @Test
    public void aCardMarkedOutOfTheFilterLeavesNoMessageOffTheNextPage() {
        Host host = Host.start();
        act_show show = host.openCategory(0);
        // Button 12 toggles read, so message 1 drops out of the unreads filter while its card
        // stays; the next page must still bring 7 and 8, not skip a row because the filtered set
        // shrank by one.
        host.click(button(show, 12));
        show._scrollview1.getObject().scrollTo(0, 100000);
        host.run();
        assertEquals(Arrays.asList(1, 3, 4, 5, 6, 7, 8), ids(show));
    }

    @Test
    public void deleteLikeAndReadFlipTheirFlagAndImage() {
        act_show show = Host.start().openCategory(0);
        // Each row: button index, tbl_sms column, bitmap when off, bitmap when on.
        Object[][] toggles = {
                {8, "removed", show._deleteicon.getObject(), show._deletedicon.getObject()},
                {10, "fav", show._likeicon.getObject(), show._likedicon.getObject()},
                {12, "read", show._readicon.getObject(), show._readdoneicon.getObject()}};
        for (Object[] t : toggles) {
            View b = button(show, (Integer) t[0]);
            b.performClick();
            assertEquals(1, flag((String) t[1]));
            // assertSame: the button must show the very bitmap act_show holds, not an equal copy.
            assertSame(t[3], image(b));
            b.performClick();
            assertEquals(0, flag((String) t[1]));
            assertSame(t[2], image(b));
        }
    }

    @Test
    public void sendShareAndCopyHandOnTheCardsMessage() {
        Host host = Host.start();
        act_show show = host.openCategory(0);
        // Intents without a component are kept in host.outside in order, so the share chooser
        // below is entry 1.
        host.click(button(show, 2));
        Intent sms = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:", sms.getDataString());
        assertEquals(FIRST, sms.getStringExtra("sms_body"));

        host.click(button(show, 4));
        Intent chooser = host.outside.get(1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(FIRST, share.getStringExtra(Intent.EXTRA_TEXT));

        host.click(button(show, 6));
        ClipboardManager clipboard = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FIRST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("کپی شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHelpOverlayShowsOnTheFirstOpenOnlyAndItsButtonClosesIt() {
        Host host = Host.start();
        act_show show = host.openCategory(0);
        View overlay = show._helpscrollview.getObject();
        // On the first open the overlay sits on the root layout at its full size.
        assertSame(show.layout, overlay.getParent());
        assertEquals(show.layout.getWidth(), overlay.getWidth());
        assertEquals(show.layout.getHeight(), overlay.getHeight());
        host.click(Host.find(overlay, "متوجه شدم"));
        assertNull(overlay.getParent());

        show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run();
        assertTrue(show.isFinishing());
        // The second open in the same process creates no overlay view at all.
        show = host.openCategory(1);
        assertNull(show._helpscrollview.getObject());
    }

    @Test
    public void theBackKeyClosesTheHelpOverlayFirst() {
        Host host = Host.start();
        act_show show = host.openCategory(0);
        // While the overlay shows, back only removes it and the screen stays open.
        show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run();
        assertNull(show._helpscrollview.getObject().getParent());
        assertFalse(show.isFinishing());
    }

    @Test
    public void anAdPlaceholderShowsAtTheBottomCentre() {
        act_show show = Host.start().openCategory(0);
        ViewGroup content = show.findViewById(android.R.id.content);
        // The ad view is taken as the content frame's last child.
        View ad = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        // Its bottom equals the frame's height, so it touches the bottom edge.
        assertEquals(content.getHeight(), ad.getBottom());
    }

    @Test
    public void theScreenTakesTheThemeOfMycode() {
        act_show show = Host.start().openCategory(0);
        // The light gray background, blue header and darker blue type panel come from mycode, and
        // the body text keeps the default typeface.
        assertEquals(Color.rgb(217, 217, 217), color(show.layout));
        assertEquals(Color.rgb(62, 131, 248), color(show._panelheader.getObject()));
        assertEquals(Color.rgb(30, 110, 245), color(show._paneltype.getObject()));
        TextView body = (TextView) ((ViewGroup) show._scrollview1.getPanel().getObject().getChildAt(0)).getChildAt(0);
        assertSame(Typeface.DEFAULT, body.getTypeface());
    }
}
