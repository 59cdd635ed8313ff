package unnamed;

/** The lifecycle registry of an activity. */
public final class LifecycleTracker extends lt0 {
    public LifecycleTracker(LifecycleRegistryOwner owner) {
        super(owner);
    }
}
