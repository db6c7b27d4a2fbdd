/*
 * Runs the newsletter service end to end against a test server started with a temp answer file,
 * routing the app's HTTP traffic to it through the JVM's proxy properties. Each test starts a
 * fresh process through Host, waits out the service's timer and download, and checks the posted
 * notifications, the id kept in kh.txt and whether the service stopped. Sending the boot broadcast
 * to the service's receiver starts a second round in the same process.
 */
package ir.talsazo.cafejok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import blogserver.BlogServer;

@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    /**
     * The service's record of the last notified id; the first test expects 7, the second field of
     * the answer.
     */
    private final Path kept = app.getFilesDir().toPath().resolve("kh.txt");
    private Path answer;
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        answer = Files.createTempFile("answer", ".txt");
        Files.writeString(answer, "x#7#Title#Text#Tag");
        server = BlogServer.start(0, answer);
        // Plain HTTP requests go through this proxy, so any host the app names is answered by the
        // local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void boot() {
        new srv_nlcafejok.srv_nlcafejok_BR().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    @Test
    public void aNewerItemIsNotifiedOnceAndItsTapShowsTheTag() throws Exception {
        // Reports mobile data as connected; the offline test leaves this unset.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(TelephonyManager.DATA_CONNECTED);
        Host host = Host.start();
        host.awaitNewsletter();
        assertEquals(1, notifications.size());
        Notification n = notifications.getNotification(7);
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("7", Files.readString(kept));
        assertFalse(host.services.containsKey(srv_nlcafejok.class));

        n.contentIntent.send();
        host.run();
        assertEquals("Tag", host.top(act_newsletter.class)._labeltag.getText());

        // Clears the shadow's list so the next check sees only new posts; with 7 already kept, the
        // same item must not be posted again.
        manager.cancelAll();
        boot();
        host.awaitNewsletter();
        assertEquals(0, notifications.size());
    }

    @Test
    public void aBrokenAnswerOrNoAnswerPostsNothingAndTheServiceStops() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(TelephonyManager.DATA_CONNECTED);
        // A broken answer with no # separators.
        Files.writeString(answer, "no fields here");
        Host host = Host.start();
        host.awaitNewsletter();
        assertFalse(host.services.containsKey(srv_nlcafejok.class));

        // The second round gets no answer at all, and the service must still stop.
        server.stop(0);
        boot();
        host.awaitNewsletter();
        assertFalse(host.services.containsKey(srv_nlcafejok.class));
        assertEquals(0, notifications.size());
    }

    @Test
    public void offlineNothingIsDownloadedUntilWifiIsOn() throws Exception {
        Host host = Host.start();
        host.run(Duration.ofSeconds(6));
        assertFalse(host.services.containsKey(srv_nlcafejok.class));
        assertFalse(Files.exists(kept));
        assertEquals(0, notifications.size());

        // With Wi-Fi reported on through the wifi_on global setting, the next round downloads
        // although mobile data was never connected.
        Settings.Global.putString(app.getContentResolver(), "wifi_on", "1");
        boot();
        host.awaitNewsletter();
        assertEquals(1, notifications.size());
    }
}
