package unnamed;

/** What a model loader found to load: the source's key and the fetcher of its data. */
public class LoadData {
    public final Key sourceKey;
    public final Fetcher fetcher;

    public LoadData(Key sourceKey, Fetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }

    /** Fetches data of one class; the callback gets it or the failure. */
    public interface Fetcher {
        Class getDataClass();

        void loadData(Object priority, DataFetcherCallback callback);

        void cancel();
    }
}
