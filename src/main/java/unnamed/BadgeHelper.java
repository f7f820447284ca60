/*
 * Decides whether app icon badges are on and sets the badge to the number of active notifications.
 * The on/off flag is read once from the application's manifest meta-data and cached in a static
 * field, so later calls skip the package manager. updateBadgeCount counts the system's active
 * notifications from API 23 up, or rows from the notification database below that. It then passes
 * the count to setBadgeCount, which applies it through BadgeApplier.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

public class BadgeHelper {

    /**
     * Cached state: -1 means not read yet, 0 means badges off, 1 means badges on.
     */
    public static int badgeSetting = -1;

    public static boolean isBadgeEnabled(Context context) {
        if (badgeSetting != -1)
            return badgeSetting == 1;

        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                // Only the exact, case-sensitive value "DISABLE" turns badges off; a missing key
                // or any other value turns them on.
                badgeSetting = "DISABLE".equals(bundle.getString("com.onesignal.BadgeCount")) ? 0 : 1;
            } else {
                badgeSetting = 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is cached as off, so the lookup and this log happen once per process.
            badgeSetting = 0;
            SdkLogger.log(SdkLogger.Level.ERROR,
                    "Error reading meta-data tag 'com.onesignal.BadgeCount'. Disabling badge setting.", e);
        }

        return badgeSetting == 1;
    }

    public static void updateBadgeCount(DatabaseProvider database, Context context) {
        int count;
        boolean badgesEnabled = isBadgeEnabled(context);
        // Nothing is counted unless both badges and notifications are enabled.
        boolean shouldDoBadgeUpdate = badgesEnabled && NotificationSettings.areNotificationsEnabled();
        if (!shouldDoBadgeUpdate)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] currentNotifications = NotificationHelper.getActiveNotifications(context);
            int androidNotifCount = 0;
            for (StatusBarNotification barNotif : currentNotifications) {
                // Group summaries are skipped, so three grouped notifications plus their summary
                // give a count of 3.
                if (!NotificationHelper.isGroupSummary(barNotif))
                    androidNotifCount++;
            }
            count = androidNotifCount;
        } else {
            // Below API 23 the system's active notifications can't be listed, so the count is the
            // row count of a database query, capped by maxNotificationsLimit.
            Cursor cursor;
            String limit = NotificationHelper.maxNotificationsLimit;
            String where = NotificationDatabase.buildActiveNotificationsWhere().toString();
            // The provider passed in must be a NotificationDatabase, or this cast throws
            // ClassCastException.
            NotificationDatabase db = (NotificationDatabase) database;
            cursor = db.query("notification", null, where, null,
                    null, null, null, limit);
            count = cursor.getCount();
            cursor.close();
        }

        setBadgeCount(count, context);
    }

    public static void setBadgeCount(int count, Context context) {
        // Checked again here because setBadgeCount is public and can be called without going
        // through updateBadgeCount.
        if (!isBadgeEnabled(context))
            return;

        try {
            // A BadgeException is caught and dropped, so callers never see it.
            BadgeApplier.applyCount(context, count);
        } catch (BadgeException e) {
        }
    }
}
