/*
 * Wraps a cancellable continuation for a coroutine owner and forwards suspension, completion,
 * context lookup and resume calls to the delegate unchanged. Only result interception adds
 * behaviour: the wrapper passes itself to the delegate inside a step object, and when the delegate
 * returns a decision, it clears the owner's shared state through the static updater.
 */
package unnamed;

public final class ContinuationInterceptorWrapper implements ContinuationStep, CellWaiter
{
    public final CancellableContinuation delegate;

    public final CoroutineOwner owner;

    public
    ContinuationInterceptorWrapper(CoroutineOwner owner, CancellableContinuation delegate)
    {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public
    void
    suspendStep(SuspendState state, int block)
    {
        delegate.suspendStep(state, block);
    }

    @Override
    public
    void
    completeWith(Object value)
    {
        delegate.completeWith(value);
    }

    @Override
    public
    ParentContext
    getContext()
    {
        return delegate.context;
    }

    @Override
    public
    DecisionValue
    interceptResult(Object result, Invoker invoker)
    {
        // The cast expects a unit value; any other result type throws ClassCastException here.
        KotlinUnit unitResult = (KotlinUnit)result;
        WrapperStep step = new WrapperStep(owner, this, 1);
        DecisionValue invokeResult = delegate.interceptResult(unitResult, step);
        // A null decision leaves the owner's state untouched. A non-null one resets it to null
        // before the decision is returned.
        if (invokeResult != null) {
            CoroutineOwner.STATE_UPDATER.set(owner, null);
        }
        return invokeResult;
    }

    @Override
    public
    void
    resumeWith(Object result)
    {
        delegate.resumeWith(result);
    }
}
