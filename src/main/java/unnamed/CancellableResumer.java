/*
 * Job completion handler that cancels a waiting continuation with the cause derived from the job
 * it is attached to. For a reusable continuation it first races on the reusable slot. A claimed
 * slot takes the cause and the method returns, leaving the claimer to handle it. A slot that
 * already holds a Throwable makes it return without cancelling. Any other value is cleared to null
 * before the normal cancel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CancellableResumer extends JobListenerNode {
    public final CancellableContinuation job;

    public CancellableResumer(CancellableContinuation cancellableContinuation) {
        this.job = cancellableContinuation;
    }

    @Override
    public final void invoke(Throwable th) {

        // getJob gives the job this node listens on; the cancellation cause is taken relative to
        // it.
        JobSupport handle = getJob();
        CancellableContinuation cancellableContinuation = this.job;
        Throwable cause = cancellableContinuation.cancellationCause(handle);
        if (cancellableContinuation.isReusable()) {
            Continuation continuation = cancellableContinuation.delegate;
            continuation.getClass();
            ReusableContinuation continuation2 = (ReusableContinuation) continuation;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ReusableContinuation.reusableUpdater;
            // Either hand the cause to the claimed reusable slot or release the slot and cancel
            outer:
            while (true) {
                Object obj = atomicReferenceFieldUpdater.get(continuation2);
                DecisionValue decisionValue = DispatchedConstants.REUSABLE_CLAIMED;
                // Each compare-and-set loop retries only while the slot still holds the value just
                // read. If the value changed, the outer loop reads it again and picks a branch
                // afresh.
                if (FieldUtils.areEqual(obj, decisionValue)) {
                    do {
                        if (atomicReferenceFieldUpdater.compareAndSet(continuation2, decisionValue, cause)) {
                            return;
                        }
                    } while (atomicReferenceFieldUpdater.get(continuation2) == decisionValue);
                    continue;
                } else if (obj instanceof Throwable) {
                    return;
                } else {
                    do {
                        if (atomicReferenceFieldUpdater.compareAndSet(continuation2, obj, null)) {
                            break outer;
                        }
                    } while (atomicReferenceFieldUpdater.get(continuation2) == obj);
                }
            }
        }
        cancellableContinuation.cancel(cause);
        // Only a non-reusable continuation is detached from its parent here.
        if (!cancellableContinuation.isReusable()) {
            cancellableContinuation.detachChild();
        }
    }
}
