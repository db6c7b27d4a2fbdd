// Stand-in for the B4A runtime's ServiceHelper: the runtime's side of a service module.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    /** The services here run in the background only, so there is no foreground state to prepare. */
    public static void init() {
    }
}
