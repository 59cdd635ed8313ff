package unnamed;

/** A stream of one-off events that a screen observes, such as the request to show onboarding. */
public class ObservableEvent extends ObservableValue {
    public void observe(Object owner, ValueObserver observer) {
        observe(owner, (ValueConsumer) observer::onChanged);
    }

    /** Hands every value to the collector; the collection does not end, so it stays suspended. */
    public Object collect(Emitter collector, Continuation continuation) {
        observe(null, (ValueConsumer) value -> collector.emit(value, continuation));
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
