package unnamed;

/** Whether enqueueing a continuation left work for the schedulers. */
public final class EnqueueRunner {
    private EnqueueRunner() {
    }

    public static boolean process(Object continuation) {
        return continuation != null;
    }
}
