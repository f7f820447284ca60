// Stands in for the push SDK's badge applier: it tells the launcher the app's badge count.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class BadgeApplier {
    public static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void applyCount(Context context, int count) throws BadgeException {
        if (count < 0) {
            throw new BadgeException("Badge count must not be negative: " + count);
        }
        Intent intent = new Intent(ACTION);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
