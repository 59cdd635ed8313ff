/*
 * Holds the suspended state of a flow's collect call: invokeSuspend stores the resumed value, sets
 * the sign bit of labelState, then calls collect again with itself so it can resume.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
    public CollectorHandle collector;
    public final CollectableFlow flow;
    public Object input;
    public int labelState;

    public CollectContinuation(CollectableFlow flow, CallerContinuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
