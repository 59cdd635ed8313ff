package unnamed;

import java.util.concurrent.TimeUnit;

/** How long an I/O operation may wait; 0 waits without limit. NONE never times out. */
public class IoTimeout {
    public static final IoTimeout NONE = new IoTimeout() {
        @Override
        public IoTimeout timeout(long timeout, TimeUnit unit) {
            return this;
        }
    };

    public long timeoutNanos;

    public IoTimeout timeout(long timeout, TimeUnit unit) {
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long timeoutNanos() {
        return timeoutNanos;
    }
}
