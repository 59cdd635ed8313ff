package unnamed;

/**
 * Continuation for one emit call on a DistinctCollector, holding the resume result and state
 * flags.
 */
public final class EmitContinuation4 extends BaseContinuation {
    public DistinctCollector tempCollector;
    public Object result;
    public int labelBits;
    public final DistinctCollector collector;

    public EmitContinuation4(DistinctCollector flowCollector, BaseContinuation continuationImpl) {
        super(continuationImpl);
        collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells emit that it is resuming with this continuation rather than
        // starting a new call.
        labelBits |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
