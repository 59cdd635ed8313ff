package unnamed;

/** A stream of one-off events that a screen observes, such as the request to show onboarding. */
public class ObservableEvent extends ObservableValue {
    public void observe(Object owner, ValueObserver observer) {
        observe(owner, (ValueConsumer) observer::onChanged);
    }

    /**
     * Hands every value to the collector; the collection does not end, so it stays suspended until its coroutine is
     * cancelled, which stops the values.
     */
    public Object collect(Emitter collector, Continuation continuation) {
        ValueConsumer observer = value -> collector.emit(value, continuation);
        observe(null, observer);
        CancellableContinuation waiter = new CancellableContinuation(1, FieldUtils.intercepted(continuation));
        waiter.invokeOnCancellation((ErrorHandler) cause -> removeObserver(observer));
        return waiter.getResult();
    }
}
