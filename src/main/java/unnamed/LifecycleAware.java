package unnamed;

/** Marks a type that takes part in a lifecycle. */
public interface LifecycleAware {
}
