package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Waits for a future's value without giving in to interrupts (the interrupt is kept). */
public final class BillingError {
    private BillingError() {
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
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
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
