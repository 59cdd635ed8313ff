package unnamed;

import android.util.Log;

/** The log of the analytics state machine. */
public final class LogHolder {
    /** Writes a message about an app id. */
    public static final class Writer {
        public final void log(String key, String message) {
            Log.v("FA", message + ": " + key);
        }
    }

    public final Writer writer = new Writer();
}
