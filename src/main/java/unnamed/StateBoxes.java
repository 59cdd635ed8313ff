package unnamed;

/** Turns a final job state into the value it stands for. */
public final class StateBoxes {
    private StateBoxes() {}

    public static Object unbox(Object state) {
        return state;
    }
}
