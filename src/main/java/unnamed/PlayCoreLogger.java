package unnamed;

import android.util.Log;

import java.util.Locale;

/** Play Core's log tag (k) and its message formatting. */
public class PlayCoreLogger {
    public final String k;

    public PlayCoreLogger(String tag) {
        this.k = tag;
    }

    /** "tag : message", with the arguments formatted in; a bad format lists them instead. */
    public static String i(String tag, String format, Object[] args) {
        String message;
        try {
            message = String.format(Locale.US, format, args);
        } catch (java.util.IllegalFormatException e) {
            message = format + " " + java.util.Arrays.toString(args);
        }
        return tag + " : " + message;
    }

    /** Logs the formatted message at info level, when that level is on for the Play Core tag. */
    public void log(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", i(k, format, args));
        }
    }

    public void h(String format, Object... args) {
        log(format, args);
    }
}
