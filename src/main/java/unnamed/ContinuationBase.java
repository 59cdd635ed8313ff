package unnamed;

/** A compiled suspend body that keeps its own state between resumptions. */
public abstract class ContinuationBase extends BaseContinuation {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
