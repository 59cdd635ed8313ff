package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation that can keep the cancellable continuation made for it and hand it out again on
 * the next suspension; reusableUpdater reaches that slot.
 */
public abstract class ReusableContinuationHolder implements Continuation {
    public volatile Object reusableCancellableContinuation;

    public static final AtomicReferenceFieldUpdater reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ReusableContinuationHolder.class, Object.class, "reusableCancellableContinuation");
}
