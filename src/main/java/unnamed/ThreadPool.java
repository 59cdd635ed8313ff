package unnamed;

// A fixed pool of the given number of worker threads.
public final class ThreadPool extends SharedCache {
    public ThreadPool(int threads) {
        super(threads, "pool-");
    }
}
