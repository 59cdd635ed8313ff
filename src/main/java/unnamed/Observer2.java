package unnamed;

/** An observed value of a reader view model, or a running operation's state. */
public class Observer2 extends ObservableValue {
    /** Publishes an operation's state from any thread. */
    public void postState(Object state) {
        postValue(state);
    }
}
