/*
 * Robolectric tests of the push helpers: a badge count taken from posted notifications, badges
 * turned off with a log when the app's package cannot be read, an activity that routes an opened
 * notification and then finishes, and a client wrapper that swallows failing calls.
 * BadgeHelper.badgeSetting is static state shared across calls, so the test sets it before each
 * check.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.internal.zaag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void badgeCountsNotificationsOrIsOff() {
        BadgeHelper.badgeSetting = -1;
        var manager = app.getSystemService(NotificationManager.class);
        for (int id = 0; id < 3; id++) {
            // Posts three notifications in group g, with id 1 as the group summary. The expected
            // count of 2 shows that the summary is left out.
            manager.notify(id, new Notification.Builder(app, "push").setGroup("g").setGroupSummary(id == 1).build());
        }
        BadgeHelper.updateBadgeCount(null, app);
        // The count arrives as the broadcast sent through BadgeApplier, with the number in its
        // badge_count extra.
        var badge = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(BadgeApplier.ACTION, badge.getAction());
        assertEquals(2, badge.getIntExtra("badge_count", -1));
        BadgeHelper.badgeSetting = -1;
        // A package name that cannot be found turns badges off, and the SDK log entry is expected
        // to mention meta-data.
        assertFalse(BadgeHelper.isBadgeEnabled(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        }));
        assertTrue(ShadowLog.getLogsForTag(SdkLogger.TAG).get(0).msg.contains("meta-data"));
    }

    @Test
    public void intentRouterOpensAndFinishes() {
        var opened = new Intent(app, IntentRouterActivity.class).setData(Uri.parse("app://news/1"));
        // Creating the activity is enough. In onCreate it starts the next activity with the same
        // data URI and is already finishing.
        var activity = Robolectric.buildActivity(IntentRouterActivity.class, opened).create().get();
        assertTrue(activity.isFinishing());
        var next = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getData(), next.getData());
    }

    // zaag's calls all throw UnsupportedOperationException.
    @Test
    public void reflectiveClientSwallowsFailures() {
        List<String> calls = new ArrayList<>();
        // Only connect is overridden, so disconnect still throws. The single recorded call shows
        // that the client swallows that failure and that connect went through.
        var client = new ReflectiveClient(new zaag("not supported") {
            @Override
            public void connect() {
                calls.add("connect");
            }
        });
        client.connect();
        client.disconnect();
        assertEquals(List.of("connect"), calls);
    }
}
