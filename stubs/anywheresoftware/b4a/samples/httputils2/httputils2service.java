// Stand-in for the HttpUtils2 service: fetches a job's link off the main thread, then raises jobdone on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import java.io.InputStream;
import java.net.URL;

import anywheresoftware.b4a.BA;

public class httputils2service {
    public static void _submitjob(final httpjob job, final String link) {
        new Thread(() -> {
            try (InputStream in = new URL(link).openStream()) {
                job.response = in.readAllBytes();
                job._success = true;
            } catch (Exception e) {
                // No error message is kept on the job, unlike HttpUtils2.
                BA.LogInfo("download failed: " + e);
            }
            BA.handler.post(() -> job.ba.raiseEvent(job, "jobdone", job));
        }).start();
    }
}
