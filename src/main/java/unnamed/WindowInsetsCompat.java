package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * The insets a window gives a view; mImpl answers them per type mask (the platform's
 * WindowInsets.Type bits, for example 519 for the system bars and overlays).
 */
public final class WindowInsetsCompat extends ViewInsets implements WindowInsetsWrapper {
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

    /** The system bars' insets are the system window insets. */
    @Override
    public final int getLeftInset() {
        return getInsets(WindowInsets.Type.systemBars()).left;
    }

    @Override
    public final int getTopInset() {
        return getInsets(WindowInsets.Type.systemBars()).top;
    }

    @Override
    public final int getRightInset() {
        return getInsets(WindowInsets.Type.systemBars()).right;
    }

    @Override
    public final int getBottomInset() {
        return getInsets(WindowInsets.Type.systemBars()).bottom;
    }
}
