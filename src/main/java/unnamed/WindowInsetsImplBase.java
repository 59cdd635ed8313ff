/*
 * Reads each kind of inset by passing a type mask to the wrapped platform WindowInsets and
 * converting the result. The gesture and tappable getters are getInsets with fixed masks.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Answers a WindowInsetsCompat from the platform insets it wraps.
 */
public class WindowInsetsImplBase {
    public final WindowInsetsCompat host;
    public final WindowInsets insets;
    /**
     * Only stored by setStableInsets; no getter in this class reads it.
     */
    public InsetsCompat stableInsets;

    public WindowInsetsImplBase(WindowInsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.insets = insets;
    }

    public InsetsCompat getInsets(int typeMask) {
        return InsetsCompat.fromPlatformInsets(insets.getInsets(typeMask));
    }

    public void setStableInsets(InsetsCompat insets) {
        stableInsets = insets;
    }

    public InsetsCompat getSystemGestureInsets() {
        return getInsets(WindowInsets.Type.systemGestures());
    }

    public InsetsCompat getMandatorySystemGestureInsets() {
        return getInsets(WindowInsets.Type.mandatorySystemGestures());
    }

    public InsetsCompat getTappableElementInsets() {
        return getInsets(WindowInsets.Type.tappableElement());
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // Returns a new wrapper around the shrunk platform insets. This object and its host keep
        // the old ones.
        return WindowInsetsCompat.fromWindowInsets(insets.inset(left, top, right, bottom), null);
    }
}
