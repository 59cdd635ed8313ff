package unnamed;

/** A coroutine launched with CoroutineStart.LAZY: its block starts when the job is started. */
public final class LazyCoroutine extends StandaloneCoroutine {
    private SuspendFunction2 block;

    public LazyCoroutine(ParentContext parentContext, SuspendFunction2 block) {
        super(parentContext, false, 1);
        this.block = block;
    }

    @Override
    public final void onStart() {
        SuspendFunction2 pending = block;
        block = null;
        if (pending != null) {
            start(CoroutineStart.DEFAULT, this, pending);
        }
    }
}
