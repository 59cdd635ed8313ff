/*
 * Static helpers here end the caller by throwing a runtime exception that carries the message,
 * except logError with a cause, which writes to Android's error log under TAG and returns.
 * Instances also serve as a window insets callback that moves one inset into a view's bottom
 * padding, and as bundle providers that give a new empty Bundle on each call.
 */
package unnamed;

import android.util.Log;
import android.view.View;

/**
 * The app's failure helpers (each throws the exception its name gives, or logs), the SDK logger's
 * link in the RegulaLogger chain (debugEnabled, logInfo), and two small callbacks by kind: 2 pads a
 * list by the bottom system bar inset, 17 gives an empty analytics bundle.
 */
public class DebugLogger extends RegulaLogger implements WindowInsetsCallback, BundleProvider, BundleProvider2 {
    public static final String TAG = "DocumentReader";
    public final int kind;

    /**
     * kind stays 0 and RegulaLogger is built with its no-argument constructor.
     */
    public DebugLogger() {
        this.kind = 0;
    }

    public DebugLogger(int kind) {
        super(kind);
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the bottom padding takes the inset of mask 519; left, top and right padding keep
        // their values, and the insets go back unchanged.
        InsetsCompat bars = insets.mImpl.getInsets(519);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        return insets;
    }

    @Override
    public final android.os.Bundle createBundle(android.content.Context context) {
        return new android.os.Bundle();
    }

    @Override
    public final android.os.Bundle get() {
        return new android.os.Bundle();
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * With no message, this one throws UnsupportedOperationException.
     */
    public static void report() {
        throw new UnsupportedOperationException();
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Throws IllegalArgumentException with the message and writes nothing to the log.
     */
    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The only helper that returns: it logs message and cause at error level.
     */
    public static void logError(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void logWarning(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
