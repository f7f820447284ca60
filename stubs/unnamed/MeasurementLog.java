// Stands in for the analytics SDK's logger, with one channel a level.
package unnamed;

import android.util.Log;

public final class MeasurementLog {
    public static final String TAG = "Measurement";

    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            StringBuilder line = new StringBuilder(message);
            for (Object arg : args) {
                line.append(", ").append(arg);
            }
            Log.println(priority, TAG, line.toString());
        }
    }
}
