package unnamed;

/** Told when a loader has loaded, or could not load. */
public interface LoaderCallback {
    void onFailed(Throwable error);

    /** A loader finished with result; bundle is what it was started with. */
    void onLoad(LoaderType loader, android.os.Bundle bundle, LoadResult result, DefaultVersion version);
}
