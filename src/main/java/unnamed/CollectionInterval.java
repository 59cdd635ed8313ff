package unnamed;

import android.util.Log;

/** The logger of a component container: its warnings channel writes to the log. */
public final class CollectionInterval {
    public final Channel warnings = new Channel(Log.WARN);

    /** One log level: each message goes out with the value it is about. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public final void log(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
