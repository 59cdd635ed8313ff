/*
 * Static wrappers around the API 29 Trace methods.
 */
package unnamed;

import android.os.Trace;

/** Tracing calls of API 29. */
public final class TraceApi29 {
    private TraceApi29() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void endAsyncSection(int cookie, String name) {
        // The order is swapped: this takes cookie first, Trace takes name first.
        Trace.endAsyncSection(name, cookie);
    }
}
