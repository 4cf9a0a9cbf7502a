// Stand-in for the support library's NotificationCompat under its shrunk name aa: its builder c,
// with the shrunk methods the code calls, hands on to the framework Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class aa {

    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** Content title. */
        public c a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Content text. */
        public c b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Ticker. */
        public c c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Small icon. */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Priority. */
        public c b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Large icon. */
        public c a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Content intent. */
        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Builds the notification. */
        public Notification a() {
            return builder.build();
        }
    }
}
