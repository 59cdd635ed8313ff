package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads named by the factory's number and a running count. */
public final class NumberedThreadFactory implements ThreadFactory {
    public final int number;
    private final AtomicInteger count = new AtomicInteger();

    public NumberedThreadFactory(int number) {
        this.number = number;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "pool-" + number + "-thread-" + count.incrementAndGet());
    }
}
