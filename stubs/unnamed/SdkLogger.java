// Stands in for the push SDK's logger.
package unnamed;

import android.util.Log;

public final class SdkLogger {
    public static final String TAG = "Push";

    public enum Level {
        ERROR(Log.ERROR);

        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    public static void log(Level level, String message, Throwable error) {
        Log.println(level.priority, TAG, message + '\n' + Log.getStackTraceString(error));
    }
}
