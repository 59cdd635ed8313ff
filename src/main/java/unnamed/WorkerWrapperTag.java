package unnamed;

/** The log tag of the worker wrapper. */
public final class WorkerWrapperTag {
    public static final String TAG = RequestConfig.tagWithPrefix("WorkerWrapper");

    private WorkerWrapperTag() {
    }
}
