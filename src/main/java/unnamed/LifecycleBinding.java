package unnamed;

/** Ties a coroutine to a lifecycle it observes; lifecycle is the one it is added to. */
public abstract class LifecycleBinding implements LifecycleObserver {
    public final LifecycleRegistry lifecycle;

    public LifecycleBinding(LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
    }
}
