package unnamed;

/** A continuation that is resumed through its dispatcher: n is the continuation, p its thread-context elements. */
public class t10 implements SdkContinuation {
    public final SdkContinuation n;
    public final Object p;

    public t10(SdkContinuation n) {
        this.n = n;
        this.p = jy1.b(n.getContext());
    }

    @Override
    public SdkCoroutineContext getContext() {
        return n.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        n.resumeWith(result);
    }
}
