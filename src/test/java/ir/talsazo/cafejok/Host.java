package ir.talsazo.cafejok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Plays Android's part for the app under Robolectric: a new process, the launcher's start of
 * main, the main looper, and the start and stop of each activity and service that the app asks
 * for. Intents for other apps are kept in outside.
 */
final class Host {
    final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    final List<Intent> outside = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();

    /** A new process: the statics that Android would start afresh, then main as the launcher starts it. */
    static Host start() {
        // The statics can outlive a test. Without this reset, the next test would skip the
        // first-create and process-globals paths.
        main.isFirst = true;
        main.processGlobalsRun = false;
        act_category.isFirst = true;
        act_show.isFirst = true;
        act_about.isFirst = true;
        act_newsletter.isFirst = true;
        // The service's process BA is dropped too, so it starts as it would in a new process.
        srv_nlcafejok.processBA = null;
        Host host = new Host();
        host.launch(new Intent(host.app, main.class));
        host.run();
        return host;
    }

    /** Runs the main looper for the given time, answering the app's requests as they come. */
    void run(Duration time) {
        // Time moves in 10 ms steps, with requests served between them. The default 300 ms is 30
        // steps.
        for (long ms = 0; ms < time.toMillis(); ms += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            serve();
        }
    }

    void run() {
        run(Duration.ofMillis(300));
    }

    @SuppressWarnings("unchecked")
    private void serve() {
        ShadowApplication sa = shadowOf(app);
        Intent i;
        while ((i = sa.getNextStartedService()) != null) {
            Class<? extends Service> c = (Class<? extends Service>) load(i);
            // One controller per service class: a repeated start reuses it and only delivers
            // another start command.
            services.computeIfAbsent(c, k -> Robolectric.buildService(c, null).create()).withIntent(i).startCommand(0, 1);
        }
        while ((i = sa.getNextStoppedService()) != null) {
            ServiceController<?> sc = services.remove(load(i));
            if (sc != null)
                sc.destroy();
        }
        while ((i = sa.getNextStartedActivity()) != null) {
            // An intent with no component is aimed at another app. It is kept for assertions
            // rather than launched.
            if (i.getComponent() == null)
                outside.add(i);
            else
                launch(i);
        }
        // The loop walks backwards, so removing an entry does not shift the ones still to be
        // checked.
        for (int n = activities.size() - 1; n >= 0; n--) {
            if (activities.get(n).get().isFinishing())
                activities.remove(n).pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent i) {
        // setup takes the activity through create, start and resume, as a launch would.
        activities.add(Robolectric.buildActivity((Class<? extends Activity>) load(i), i).setup());
    }

    private static Class<?> load(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unloadable class fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }

    /** The activity on top, which must be of the given class. */
    <T extends Activity> T top(Class<T> type) {
        // type.cast throws if the top activity is of another class.
        return type.cast(activities.get(activities.size() - 1).get());
    }

    /** Lets the newsletter service's 5 s timer tick, then waits for its download to end, when it stops. */
    void awaitNewsletter() throws InterruptedException {
        run(Duration.ofSeconds(5));
        // The loop waits up to 500 × 10 ms of real time. It stops early once the service is gone,
        // which is when its work ended.
        for (int i = 0; i < 500 && services.containsKey(srv_nlcafejok.class); i++) {
            Thread.sleep(10);
            run(Duration.ofMillis(10));
        }
    }

    /** Taps the category in the given row of the category screen; act_show opens. */
    act_show openCategory(int row) {
        click(top(act_category.class)._scrollview1.getPanel().getObject().getChildAt(row));
        return top(act_show.class);
    }

    /** Taps a view and lets the app answer. */
    void click(View v) {
        v.performClick();
        run();
    }

    /** The text view in a view tree that shows the given text. */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return v;
        // The search is depth-first and returns the first match in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The texts shown in a view tree, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
