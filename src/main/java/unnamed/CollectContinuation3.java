/*
 * Holds the state of a suspended Flow.collect call, and resuming it stores the result and calls
 * collect again with this continuation.
 */
package unnamed;

public final class CollectContinuation3 extends BaseContinuation {
    public Object result;
    public int label;
    public Flow L$0;
    public Emitter emitter;
    public Throwable throwable;
    public long J$0;
    public final Flow this$0;

    public CollectContinuation3(final Flow flowOperator, final Continuation completion) {
        super(completion);
        this.this$0 = flowOperator;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
