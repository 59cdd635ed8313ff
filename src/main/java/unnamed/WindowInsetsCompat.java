package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * The insets a window gives a view; mImpl answers them per type mask (the platform's
 * WindowInsets.Type bits, for example 519 for the system bars and overlays).
 */
public final class WindowInsetsCompat extends ViewInsets {
    public final WindowInsetsImplBase mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.mImpl = new GestureWindowInsets(this, insets);
    }

    public static WindowInsetsCompat fromWindowInsets(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }

    @Override
    public final WindowInsets toWindowInsets() {
        return mImpl.insets;
    }

    public final InsetsCompat getInsets(int typeMask) {
        return mImpl.getInsets(typeMask);
    }
}
