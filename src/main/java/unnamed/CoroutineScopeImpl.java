/*
 * Wraps a fixed coroutine context as a scope, the form lifecycleScope caches for each owner.
 */
package unnamed;

/** A scope over a given context. */
public final class CoroutineScopeImpl implements LaunchScope, CoroutineScopeHandle {
    public final ParentContext context;

    public CoroutineScopeImpl(ParentContext context) {
        this.context = context;
    }

    @Override
    public final ParentContext getCoroutineContext() {
        return context;
    }

    @Override
    public final String toString() {
        // Prints the whole context, e.g. the job and "Dispatchers.Main" for a lifecycle scope.
        return "CoroutineScope(coroutineContext=" + context + ")";
    }
}
