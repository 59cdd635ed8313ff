package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Window insets helpers: installs an insets listener, reads a view's root insets, and lets the
 * window's content fit the system windows or draw behind them.
 */
public final class WindowInsetsHelper {
    public static void setInsetsListener(View view, WindowInsetsCallback listener) {
        ViewCompatListener.setOnApplyWindowInsetsListener(view, listener);
    }

    public static ViewInsets getInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : WindowInsetsCompat.fromWindowInsets(insets, view);
    }

    public static void setDecorFitsApi30(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }

    /** From API 35 the decor never fits by itself; without fitting, the content pads itself. */
    public static void setDecorFitsApi35(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
        View content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fits);
        }
    }
}
