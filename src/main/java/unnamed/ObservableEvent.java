package unnamed;

/** A stream of one-off events that a screen observes, such as the request to show onboarding. */
public class ObservableEvent extends ObservableValue {
    public void observe(Object owner, x51 observer) {
        observe(owner, (ValueConsumer) observer::b);
    }
}
