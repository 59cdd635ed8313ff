package unnamed;

/** Told when a fetch has its data or has failed. */
public interface FetcherCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
