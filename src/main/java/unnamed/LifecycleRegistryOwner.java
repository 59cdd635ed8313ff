package unnamed;

/**
 * Something with a lifecycle, such as an activity, that an OwnerLifecycleRegistry tracks.
 */
public interface LifecycleRegistryOwner {
}
