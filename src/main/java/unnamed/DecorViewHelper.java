package unnamed;

import android.view.View;

/**
 * Sets up a capture window's root view (API 29 and up): the system may not darken it in night mode,
 * so the capture colours stay as designed.
 */
public final class DecorViewHelper {
    public static void configure(View root) {
        root.setForceDarkAllowed(false);
    }
}
