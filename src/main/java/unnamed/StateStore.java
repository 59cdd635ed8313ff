package unnamed;

/** A state that is replaced as a whole: msg sets it when the expected state (if given) still holds. */
public final class StateStore {
    private Object value;

    public StateStore(Object initial) {
        this.value = initial;
    }

    public synchronized Object current() {
        return value;
    }

    public synchronized boolean msg(Object expected, Object update) {
        if (expected != null && !expected.equals(value)) {
            return false;
        }
        value = update;
        return true;
    }
}
