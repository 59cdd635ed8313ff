package unnamed;

/** A suspend lambda: create copies it for a completion, invoke starts the copy. */
public abstract class SuspendLambda extends BaseContinuation implements SuspendFunction2 {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((BaseContinuation) create(p1, (Continuation) p2)).invokeSuspend(KotlinUnit.INSTANCE);
    }
}
