package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * A running window insets animation, as the platform gives it.
 */
public final class InsetsAnimation {
    public final WindowInsetsAnimation impl;

    public InsetsAnimation(WindowInsetsAnimation impl) {
        this.impl = impl;
    }
}
