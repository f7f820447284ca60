/*
 * Stores a loaded result on its owner and notifies that result's handler, or clears the owner's
 * result on failure; both paths lock on the owner.
 */
package unnamed;

public final class OwnerListener implements ResultCallback {
    public final ResultOwner owner;

    public OwnerListener(ResultOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a LoadedResult; otherwise the cast throws before the lock is taken.
        LoadedResult loaded = (LoadedResult) result;
        synchronized (owner) {
            owner.result = loaded;
            // Notification happens inside the lock, so no other thread synchronizing on the owner
            // can replace the result before the handler is told.
            owner.result.handler.notifyLoaded();
        }
    }

    @Override
    public final void onFailure() {
        synchronized (owner) {
            owner.result = null;
        }
    }
}
