// Stands in for the push SDK's notification settings. The stand-in has no settings of its own, so
// notifications are on.
package unnamed;

public final class NotificationSettings {

    public static boolean areNotificationsEnabled() {
        return true;
    }
}
