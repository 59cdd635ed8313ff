/*
 * Cancels a posted callback by removing its task from the owner's handler queue, so it never runs
 * if it has not run yet.
 */
package unnamed;

public final class PendingCallbackCanceller implements Cancellable {
    public final PendingOwner owner;
    public final PendingTask pendingRunnable;

    public PendingCallbackCanceller(PendingOwner owner, PendingTask pendingRunnable) {
        this.owner = owner;
        this.pendingRunnable = pendingRunnable;
    }

    @Override
    public final void cancel() {
        this.owner.handler.removeCallbacks(this.pendingRunnable);
    }
}
