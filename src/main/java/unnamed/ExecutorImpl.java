/*
 * Adapts an Android handler to Executor by posting each command to the handler's message queue.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs commands on a handler's thread. */
public final class ExecutorImpl implements Executor {
    public final Handler handler;
    public final int kind;

    public ExecutorImpl(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        // post returns false when the handler's looper is quitting; rejecting then keeps the
        // command from being dropped without notice.
        if (!handler.post(command)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}
