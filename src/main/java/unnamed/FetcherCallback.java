package unnamed;

/** Told when a fetcher has the data of a key or has failed; the int is the data source. */
public interface FetcherCallback {
    void onDataFetcherReady(Key key, Object data, LoadData.Fetcher fetcher, int dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key key, Exception e, LoadData.Fetcher fetcher, int dataSource);
}
