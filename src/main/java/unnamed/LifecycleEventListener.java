package unnamed;

/** Receives each lifecycle event together with its host. */
public interface LifecycleEventListener extends LifecycleAware {
    void onStateChanged(LifecycleHost host, LifecycleEvent event);
}
