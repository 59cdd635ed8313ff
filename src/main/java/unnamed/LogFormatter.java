/*
 * Each java.util.logging record becomes one line in a logcat-like form: a local timestamp with
 * milliseconds, a level tag, the message and, when present, its stack trace.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogFormatter extends Formatter {
    @Override
    public final String format(LogRecord logRecord) {
        // A new SimpleDateFormat per record means concurrent calls share no formatter state.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(
                new Date(logRecord.getMillis())
        );

        String prefix;
        Level level = logRecord.getLevel();
        if (Level.SEVERE.equals(level)) {
            prefix = " E/";
        } else if (Level.WARNING.equals(level)) {
            prefix = " W/";
        } else {
            // Every level other than SEVERE and WARNING, INFO included, maps to D/.
            if (Level.INFO.equals(level)) {
            }
            prefix = " D/";
        }

        // getMessage is used raw, so record parameters are not substituted.
        String message = logRecord.getMessage();
        Throwable thrown = logRecord.getThrown();
        String finalMessage;
        if (thrown != null) {
            StringBuilder builder = ConfigEditor.createBuilder(message);
            builder.append(Log.getStackTraceString(thrown));
            finalMessage = builder.toString();
        } else {
            finalMessage = message;
        }

        return timestamp + prefix + finalMessage + "\n";
    }
}
