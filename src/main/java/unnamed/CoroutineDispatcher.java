package unnamed;

/** The context element that decides on which thread a continuation resumes. */
public abstract class CoroutineDispatcher implements vt {
    @Override
    public DataStoreKey getKey() {
        return Defaults.INTERCEPTOR;
    }

    @Override
    public <E> E get(DataStoreKey key) {
        return CoroutineConfig.getElement(this, key);
    }

    @Override
    public Object fold(Object initial, SuspendFunction2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ParentContext plus(ParentContext context) {
        return CoroutineConfig.combine(this, context);
    }

    @Override
    public ParentContext minusKey(DataStoreKey key) {
        return CoroutineConfig.removeKey(this, key);
    }

    public boolean isDispatchNeeded(ParentContext context) {
        return true;
    }

    public abstract void dispatch(ParentContext context, Runnable block);

    public void dispatchYield(ParentContext context, Runnable block) {
        dispatch(context, block);
    }

    public final Continuation interceptContinuation(Continuation continuation) {
        return new ReusableContinuation(this, continuation);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
