/*
 * Stores the resumed result, sets the top bit of label, then calls owner.C again with itself as
 * the continuation.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public final JobState owner;
    public int label;
    public Object result;

    public ResultContinuation(final JobState owner, final BaseContinuation second) {
        super(second);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object c = this.owner.C(null, 0, 0L, this);
        if (c == CoroutineSingletons.COROUTINE_SUSPENDED) {
            // The suspension marker is passed back unchanged; any other value is wrapped in
            // ValueWrapper2.
            return c;
        }
        return new ValueWrapper2(c);
    }
}
