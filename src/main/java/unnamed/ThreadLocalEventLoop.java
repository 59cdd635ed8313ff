package unnamed;

/** The event loop of the current thread, made on first use. */
public final class ThreadLocalEventLoop {
    private static final ThreadLocal<EventLoopBase> LOOP = new ThreadLocal<>();

    private ThreadLocalEventLoop() {}

    public static EventLoopBase getEventLoop() {
        EventLoopBase loop = LOOP.get();
        if (loop == null) {
            loop = new EventLoopBase(Thread.currentThread());
            LOOP.set(loop);
        }
        return loop;
    }

    public static void reset() {
        LOOP.remove();
    }
}
