package unnamed;

/** Told when a data fetch has its data or has failed. */
public interface DataFetcherCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
