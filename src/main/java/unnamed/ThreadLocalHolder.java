package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The per-thread TypedValue of resource lookups, and font resources loaded by id. Callers reach
 * them under two names each.
 */
public final class ThreadLocalHolder {
    public static final ThreadLocal tempValues = new ThreadLocal();
    public static final ThreadLocal threadLocal = tempValues;

    private ThreadLocalHolder() {
    }

    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }

    public static Typeface loadFont(Context context, int id) {
        return getFont(context, id);
    }
}
