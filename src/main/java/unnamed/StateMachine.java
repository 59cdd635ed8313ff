package unnamed;

/** The state machine's parts: its log, the state sequence and the timed component. */
public class StateMachine {
    public LogHolder log;
    public StateSequence sequence;
    public TimedComponent timedComponent;

    /** A part is used only once it has been created. */
    public static void checkActive(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireLog(Object log) {
        checkActive(log);
    }

    public static void stopSequence(Object sequence) {
        checkActive(sequence);
    }

    public static void checkReady(Object sequence) {
        checkActive(sequence);
    }

    public static void prepare(Object sequence) {
        checkActive(sequence);
    }
}
