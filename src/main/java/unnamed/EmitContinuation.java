/*
 * Resumption step for a suspended emit. It records the result, sets the top bit of state, and
 * calls the owner's emit again with a null value and this continuation.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
    public final CollectorHandle owner;

    public Object result;
    public int state;

    public EmitContinuation(CollectorHandle channel, ContinuationBase completion) {
        super(completion);
        this.owner = channel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
