// Stands in for the library's state: the current and pending values and the config.
package unnamed;

public class StateSnapshot {
    public final Object current;
    public final Object pending;
    public final Object config;

    public StateSnapshot(Object current, Object pending, Object config) {
        this.current = current;
        this.pending = pending;
        this.config = config;
    }

    public Object getCurrent() {
        return current;
    }

    public Object getPending() {
        return pending;
    }

    public Object getConfig() {
        return config;
    }
}
