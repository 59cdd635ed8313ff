package unnamed;

// Creates the named worker pools of the reader.
public final class ThreadPools {
    public static SharedCache newExecutor(int threads, String prefix) {
        return new SharedCache(threads, prefix);
    }
}
