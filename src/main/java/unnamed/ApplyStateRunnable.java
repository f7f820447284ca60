/*
 * Calls the owner's listener with the owner's current, pending and config values and the boolean
 * given at construction.
 */
package unnamed;

public final class ApplyStateRunnable implements Runnable {
    public final StateOwner owner;
    public final boolean flag;

    public ApplyStateRunnable(StateOwner owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The three values are read when run executes, not when the task is built, so the listener
        // gets whatever the owner holds at that moment.
        this.owner.listener.update(this.owner.state.getCurrent(), this.owner.state.getPending(),
                this.owner.state.getConfig(), this.flag);
    }
}
