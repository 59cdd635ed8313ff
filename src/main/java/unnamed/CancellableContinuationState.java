package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A cancellable continuation's state: a value, or a {@link CompletedExceptionally} when it failed. */
public class CancellableContinuationState {
    public static final AtomicReferenceFieldUpdater<CancellableContinuationState, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(CancellableContinuationState.class, Object.class, "state");

    public volatile Object state;

    /** The failure a state holds, or null. */
    public Throwable exceptionalResult(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }

    /** The value a successful state holds. */
    public Object successfulResult(Object state) {
        return state;
    }
}
