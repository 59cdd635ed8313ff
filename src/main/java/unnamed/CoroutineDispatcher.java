/*
 * Base of the context element that picks the thread a continuation resumes on; it is stored under
 * the interceptor key, which combine keeps last in a context.
 */
package unnamed;

/** The context element that decides on which thread a continuation resumes. */
public abstract class CoroutineDispatcher implements ContextElement {
    @Override
    public DataStoreKey getKey() {
        return Defaults.INTERCEPTOR;
    }

    /**
     * Dispatching by default, so a subclass must override this to let a continuation run on the
     * caller's thread.
     */
    public boolean isDispatchNeeded(ParentContext context) {
        return true;
    }

    public abstract void dispatch(ParentContext context, Runnable block);

    /**
     * By default a yield is dispatched the same way as any other block.
     */
    public void dispatchYield(ParentContext context, Runnable block) {
        dispatch(context, block);
    }

    public final Continuation interceptContinuation(Continuation continuation) {
        return new ReusableContinuation(this, continuation);
    }

    @Override
    public String toString() {
        // Class name plus identity hash, such as "Dispatcher@1b6d3586".
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
