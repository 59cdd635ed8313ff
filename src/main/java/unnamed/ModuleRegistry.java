package unnamed;

/** A target that an image load fills: it tells its size and receives the loaded resource. */
public abstract class ModuleRegistry {
    public abstract void getSize(SizeReadyCallback callback);

    public abstract void removeSizeCallback(SizeReadyCallback callback);

    public abstract void onResourceReady(Object resource);
}
