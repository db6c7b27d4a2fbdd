package ir.talsazo.cafejok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs the app from main as Android's launcher would, the host
 * reporting the network as connected, and prints the screen shown and any notification posted.
 * With -Dnewsletter.port=N the app reaches the blog through the BlogServer on 127.0.0.1:N.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String port = System.getProperty("newsletter.port");
        if (port != null) {
            // Java's built-in HTTP client sends plain http requests through this proxy, so the
            // app's blog requests reach the BlogServer on port N.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        Context app = RuntimeEnvironment.getApplication();
        // Set before Host.start, so the app starts with mobile data reported as connected.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(TelephonyManager.DATA_CONNECTED);
        Host host = Host.start();
        host.awaitNewsletter();
        Activity shown = host.top(Activity.class);
        System.out.println("Screen " + shown.getClass().getSimpleName() + ": " + Host.texts(shown.getWindow().getDecorView()));
        // Every notification posted during this run, read from Robolectric's shadow
        // NotificationManager.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            System.out.println("Notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " - " + n.extras.getString(Notification.EXTRA_TEXT));
    }
}
