/*
 * A suspending state machine that takes mutex, runs block in a new scoped coroutine started
 * undispatched, then releases mutex. label tracks the step: 0 before locking, 1 once the lock is
 * requested, 2 once block has started. A resume at label 2 means block finished after suspending,
 * so the lock is released there.
 */
package unnamed;

/** Runs block in its own scope while holding mutex, so the launched blocks run one at a time. */
public final class LaunchedBlock extends SuspendLambda {
    public final DispatcherContext mutex;
    public final SuspendFunction2 block;
    public int label;

    public LaunchedBlock(DispatcherContext mutex, SuspendFunction2 block, Continuation completion) {
        super(2, completion);
        this.mutex = mutex;
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LaunchedBlock(mutex, block, completion);
    }

    private static void throwOnFailure(Object result) {
        if (result instanceof SuspendFailure) {
            throw ContinuationUtils.sneakyThrow(((SuspendFailure) result).exception);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                throwOnFailure(result);
                label = 1;
                // If lock suspends, the next resume enters case 1 with label 1 and continues from
                // there.
                if (mutex.lock(this) == suspended) {
                    return suspended;
                }
                // fall through: the lock is held
            case 1:
                if (label == 1) {
                    throwOnFailure(result);
                }
                label = 2;
                Object outcome;
                try {
                    ScopedCoroutine scope = new ScopedCoroutine(this, getContext());
                    outcome = ReaderUtils.startUndispatched(scope, scope, block);
                } catch (Throwable e) {
                    // A throw while starting block still frees the lock, so later blocks do not
                    // wait on it forever.
                    mutex.unlock(null);
                    throw ContinuationUtils.sneakyThrow(e);
                }
                if (outcome == suspended) {
                    return suspended;
                }
                mutex.unlock(null);
                return KotlinUnit.INSTANCE;
            case 2:
                // Unlocks before rethrowing any failure, so the mutex is released whether block
                // succeeded or failed.
                mutex.unlock(null);
                throwOnFailure(result);
                return KotlinUnit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
