package unnamed;

/**
 * The lifecycle registry of a LifecycleRegistryOwner.
 */
public class OwnerLifecycleRegistry extends LifecycleRegistry {
    public OwnerLifecycleRegistry(LifecycleRegistryOwner owner) {
        super(owner);
    }
}
