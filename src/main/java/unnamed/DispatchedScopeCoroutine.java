package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * The scope of a block dispatched to another dispatcher. state is 0 while undecided, 1 once the
 * caller suspended, 2 once the block finished first (the caller then takes the result itself).
 */
public final class DispatchedScopeCoroutine extends SuspendLambdaBase {
    public static final AtomicIntegerFieldUpdater<DispatchedScopeCoroutine> stateUpdater =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedScopeCoroutine.class, "decision");

    public volatile int decision;

    public DispatchedScopeCoroutine(Continuation uCont, ParentContext context) {
        super(uCont, context);
    }

    @Override
    public final void afterResume(Object state) {
        while (true) {
            int current = stateUpdater.get(this);
            if (current == 0) {
                if (stateUpdater.compareAndSet(this, 0, 2)) {
                    return;
                }
            } else if (current == 1) {
                interceptedOf(uCont).resumeWith(toResult(state));
                return;
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
    }
}
