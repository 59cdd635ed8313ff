package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Fails a view binding that misses a view; kind 4 is the settings pager's insets listener, which
 * pads the screen by the system bars.
 */
public final class ViewSupport implements WindowInsetsCallback {
    public static final WeakHashMap viewMap = ViewCompat.viewPropertyMap;
    public final int kind;

    public ViewSupport(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsCompat bars = insets.mImpl.getInsets(519);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
