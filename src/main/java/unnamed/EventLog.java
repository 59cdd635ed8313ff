package unnamed;

import android.util.Log;

/** The measurement service's log, by level; it writes to the platform log under tag "FA". */
public class EventLog {
    public final Channel verbose = new Channel(Log.VERBOSE);

    /** One level of the log. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            if (Log.isLoggable("FA", priority)) {
                Log.println(priority, "FA", message);
            }
        }

        /** The message, then ": " and the value. */
        public void logWithArg(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
