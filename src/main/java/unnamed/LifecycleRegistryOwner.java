package unnamed;

/**
 * Something with a lifecycle, such as an activity, that an lt0 tracks.
 */
public interface LifecycleRegistryOwner {
}
