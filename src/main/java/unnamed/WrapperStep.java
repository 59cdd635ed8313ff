package unnamed;

/** What a mutex waiter does when it is cancelled after being handed the lock: kind 1 unlocks. */
public final class WrapperStep implements Invoker {
    public final CoroutineOwner owner;
    public final Object waiter;
    public final int kind;

    public WrapperStep(CoroutineOwner owner, Object waiter, int kind) {
        this.owner = owner;
        this.waiter = waiter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object cause) {
        if (kind == 1) {
            owner.unlock(null);
        }
        return KotlinUnit.INSTANCE;
    }
}
