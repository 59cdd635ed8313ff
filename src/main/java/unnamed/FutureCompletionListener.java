/*
 * Run once the future completes, it cancels the waiting continuation if the future was cancelled.
 * Otherwise it resumes the continuation with the future's value, or with a SuspendFailure carrying
 * why the computation failed.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Resumes a continuation that awaits a future once the future is done; kind 1 is the await. */
public final class FutureCompletionListener implements Runnable {
    public final Future future;
    public final CancellableContinuation continuation;
    public final int kind;

    public FutureCompletionListener(Future future, CancellableContinuation continuation, int kind) {
        this.future = future;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Cancellation is checked first, since reading a cancelled future's result throws instead
        // of returning.
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        try {
            continuation.resumeWith(BillingError.getUninterruptibly(future));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Falls back to the ExecutionException itself when it has no cause.
            continuation.resumeWith(new SuspendFailure(cause != null ? cause : e));
        }
    }
}
