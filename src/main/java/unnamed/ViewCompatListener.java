/*
 * Wraps a WindowInsetsCallback as the platform's insets listener, converting insets to
 * WindowInsetsCompat for the callback and back again for the view.
 */
package unnamed;

import android.view.View;

/**
 * Installs a WindowInsetsCallback on a view, or removes it with null.
 */
public final class ViewCompatListener {
    public static void setOnApplyWindowInsetsListener(View view, WindowInsetsCallback listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, WindowInsetsCompat.fromWindowInsets(insets, v)).toWindowInsets());
        // Asks for a new insets pass so the listener sees the current insets at once rather than
        // on the next layout change.
        view.requestApplyInsets();
    }

    public static void setWindowInsetsListener(View view, WindowInsetsCallback listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
