package unnamed;

import java.util.concurrent.CancellationException;

/** A cancellable piece of work with a life cycle; the coroutine context element under JobKey. */
public interface Job extends ContextElement {
    boolean isActive();

    void cancel(CancellationException cause);
}
