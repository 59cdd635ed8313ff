package unnamed;

import android.view.View;

/**
 * Applies window insets to a view and returns the insets left for its children.
 */
public interface WindowInsetsCallback {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
