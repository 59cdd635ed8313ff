/*
 * Wraps a continuation so that resuming it honours a dispatcher. Each result is either posted to
 * the dispatcher or delivered at once on the calling thread, depending on what the dispatcher's
 * isDispatchNeeded answers for the wrapped continuation's context.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A continuation as its dispatcher wraps it: each resumption runs on the dispatcher. */
public final class ReusableContinuation implements Continuation {
    /**
     * newUpdater checks at class load that a field named reusable exists, is volatile and holds an
     * Object; renaming it or changing its type makes class initialisation fail.
     */
    public static final AtomicReferenceFieldUpdater<ReusableContinuation, Object> reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "reusable");

    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;
    public volatile Object reusable;

    public ReusableContinuation(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final ParentContext getContext() {
        return continuation.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        ParentContext context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            // The result is captured in the task, and the wrapped continuation runs later on the
            // dispatcher's thread.
            dispatcher.dispatch(context, () -> continuation.resumeWith(result));
        } else {
            // Inline path: the wrapped continuation's code runs before resumeWith returns.
            continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + continuation + "]";
    }
}
