// Stands in for the library object whose state ApplyStateRunnable hands to its listener.
package unnamed;

public class StateOwner {
    public final StateListener listener;
    public final StateSnapshot state;

    public StateOwner(StateListener listener, StateSnapshot state) {
        this.listener = listener;
        this.state = state;
    }
}
