/*
 * Executor that posts each runnable to the given Handler, so tasks run on that handler's thread in
 * posting order.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(final Runnable runnable) {
        handler.post(runnable);
    }


}
