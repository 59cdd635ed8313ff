package unnamed;

/** Answers of JobSupport.tryMakeCompleting. */
public final class StateConstants {
    /** Completion waits for children; the job completes when the last one does. */
    public static final DecisionValue PENDING = new DecisionValue("COMPLETING_WAITING_CHILDREN", 2);
    /** The job had already completed. */
    public static final DecisionValue ALREADY_COMPLETING = new DecisionValue("COMPLETING_ALREADY", 2);

    private StateConstants() {}
}
