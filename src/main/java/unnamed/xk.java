package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A cancellable continuation's state: a value, or a {@link CompletedExceptionally} when it failed. */
public class xk {
    public static final AtomicReferenceFieldUpdater<xk, Object> p =
            AtomicReferenceFieldUpdater.newUpdater(xk.class, Object.class, "state");

    public volatile Object state;

    /** The failure a state holds, or null. */
    public Throwable d(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }

    /** The value a successful state holds. */
    public Object e(Object state) {
        return state;
    }
}
