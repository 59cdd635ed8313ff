package unnamed;

/** The lifecycle registry of an activity. */
public final class LifecycleTracker extends OwnerLifecycleRegistry {
    public LifecycleTracker(LifecycleRegistryOwner owner) {
        super(owner);
    }
}
