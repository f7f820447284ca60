// Stands in for the push SDK's notification helpers: the shown notifications and which are summaries.
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

public final class NotificationHelper {
    public static final String maxNotificationsLimit = "49";

    public static StatusBarNotification[] getActiveNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.getActiveNotifications();
    }

    public static boolean isGroupSummary(StatusBarNotification notification) {
        return (notification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }
}
