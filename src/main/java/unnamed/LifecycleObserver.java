package unnamed;

/** Receives each lifecycle event of the owner it was added to. */
public interface LifecycleObserver extends LifecycleAware {
    void onStateChanged(LifecycleOwner owner, LifecycleEvent event);
}
