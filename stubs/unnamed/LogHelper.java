// Stands in for the analytics SDK's helper that marks an app id in a log line.
package unnamed;

public final class LogHelper {

    public static Object wrap(String appId) {
        return appId == null ? null : "appId(" + appId + ")";
    }
}
