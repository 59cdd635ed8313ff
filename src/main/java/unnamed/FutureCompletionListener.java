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
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        try {
            continuation.resumeWith(getUninterruptibly());
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            continuation.resumeWith(new SuspendFailure(cause != null ? cause : e));
        }
    }

    private Object getUninterruptibly() throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
