package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A state that is replaced as a whole: msg sets it when the expected state (if given) still holds,
 * and hands the new state to every observer. A new observer gets the current state at once.
 */
public final class StateStore {
    private Object value;
    private final CopyOnWriteArrayList<ValueConsumer> observers = new CopyOnWriteArrayList<>();

    public StateStore(Object initial) {
        this.value = initial;
    }

    public synchronized Object current() {
        return value;
    }

    public boolean msg(Object expected, Object update) {
        synchronized (this) {
            if (expected != null && !expected.equals(value)) {
                return false;
            }
            value = update;
            for (ValueConsumer observer : observers) {
                observer.accept(update);
            }
        }
        return true;
    }

    public void observe(ValueConsumer observer) {
        synchronized (this) {
            observers.add(observer);
            observer.accept(current());
        }
    }

    public void removeObserver(ValueConsumer observer) {
        observers.remove(observer);
    }
}
