package unnamed;

/** Anything that has a lifecycle. */
public interface LifecycleHost {
    LifecycleRegistry getLifecycle();
}
