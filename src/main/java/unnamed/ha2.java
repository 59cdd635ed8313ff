package unnamed;

/** The log tag of the worker wrapper. */
public final class ha2 {
    public static final String a = RequestConfig.tagWithPrefix("WorkerWrapper");

    private ha2() {
    }
}
