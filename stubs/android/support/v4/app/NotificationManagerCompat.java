// Stand-in for the support library's NotificationManagerCompat: the framework NotificationManager
// does the work.
package android.support.v4.app;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Offers only cancel, unlike the support library's class, which also posts notifications.
 */
public final class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
