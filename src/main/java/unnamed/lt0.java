package unnamed;

/**
 * The lifecycle registry of a LifecycleRegistryOwner owner.
 */
public class lt0 extends LifecycleRegistry {
    public lt0(LifecycleRegistryOwner owner) {
        super(owner);
    }
}
