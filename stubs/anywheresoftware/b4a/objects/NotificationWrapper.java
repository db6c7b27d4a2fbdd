// Stand-in for the B4A runtime's NotificationWrapper.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private Notification.Builder builder;
    private int defaults;

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Initialize() {
        manager().createNotificationChannel(new NotificationChannel("b4a", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        builder = new Notification.Builder(BA.applicationContext, "b4a");
    }

    public void setAutoCancel(boolean value) {
        builder.setAutoCancel(value);
    }

    public void setIcon(String drawableName) {
        Context c = BA.applicationContext;
        builder.setSmallIcon(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
    }

    private void setDefault(int flag, boolean value) {
        defaults = value ? defaults | flag : defaults & ~flag;
        builder.setDefaults(defaults);
    }

    public void setLight(boolean value) {
        setDefault(Notification.DEFAULT_LIGHTS, value);
    }

    public void setSound(boolean value) {
        setDefault(Notification.DEFAULT_SOUND, value);
    }

    public void setVibrate(boolean value) {
        setDefault(Notification.DEFAULT_VIBRATE, value);
    }

    public void setOnGoingEvent(boolean value) {
        builder.setOngoing(value);
    }

    /** A tap opens the given activity module; the tag goes with it as the extra Notification_Tag. */
    public void SetInfo2(BA ba, String title, String body, String tag, Object activity) {
        Intent intent = new Intent(ba.context, (Class<?>) activity).putExtra("Notification_Tag", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentTitle(title).setContentText(body).setContentIntent(
                PendingIntent.getActivity(ba.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void Notify(int id) {
        manager().notify(id, builder.build());
    }
}
