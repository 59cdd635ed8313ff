package unnamed;

/** The state machine's parts: its log, the state sequence and the timed component. */
public class StateMachine {
    public LogHolder log;
    public StateSequence sequence;
    public TimedComponent timedComponent;
}
