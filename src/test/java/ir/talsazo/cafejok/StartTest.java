/*
 * Robolectric tests that start the app through Host and read its screens' view trees. The first
 * reads the category labels on act_category and the message cards that act_show shows for the
 * first category, and checks their order and placement. The second clicks a view in a card, starts
 * the app again, and checks that the next start still sees the change.
 */
package ir.talsazo.cafejok;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The message id of each card in act_show's list, top to bottom (the tag of its Send button). */
    static List<Object> ids(act_show show) {
        // The cards are the children of the inner panel of _scrollview1. Each card is cast to
        // ViewGroup and its third child is read, so every card needs at least three children.
        ViewGroup list = show._scrollview1.getPanel().getObject();
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((ViewGroup) list.getChildAt(i)).getChildAt(2).getTag());
        return out;
    }

    @Test
    public void mainShowsTheCategoriesAndACategoryOpensItsFirstUnreadPage() {
        Host host = Host.start();
        act_category category = host.top(act_category.class);
        assertEquals(Arrays.asList("Friendship", "Birthday", "Good morning"), Host.texts(category._scrollview1.getPanel().getObject()));

        // Index 0 is the first category, which the assertion above shows is Friendship.
        act_show show = host.openCategory(0);
        assertEquals("Friendship", show._labelheader.getText());
        // the config row's page size is 5; message 2 is read
        assertEquals(Arrays.asList(1, 3, 4, 5, 6), ids(show));
        ViewGroup list = show._scrollview1.getPanel().getObject();
        assertEquals("A friend is someone who knows all about you and still likes you.", Host.texts(list.getChildAt(0)).get(0));
        // The loop starts at 1 so that every checked card has one above it. Each card must be as
        // wide as the list and start exactly 10 pixels below the bottom of the card before it.
        for (int i = 1; i < list.getChildCount(); i++) {
            assertEquals(list.getWidth(), list.getChildAt(i).getWidth());
            assertEquals(list.getChildAt(i - 1).getBottom() + 10, list.getChildAt(i).getTop());
        }
    }

    @Test
    public void theCopiedDatabaseKeepsItsChangesAcrossStarts() {
        Host host = Host.start();
        // The first card holds message 1, as the first test shows. The click goes to the ninth
        // view in that card.
        host.click(((ViewGroup) host.openCategory(0)._scrollview1.getPanel().getObject().getChildAt(0)).getChildAt(8));
        // A new Host.start gives a fresh screen. Message 1 is now missing, so the five-card page
        // moves on from 3 to 7 (2 is still read). This shows the change made before the restart
        // was kept.
        assertEquals(Arrays.asList(3, 4, 5, 6, 7), ids(Host.start().openCategory(0)));
    }
}
