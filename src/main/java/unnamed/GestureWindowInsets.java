/*
 * Wraps a platform WindowInsets and exposes its gesture insets and tappable-element insets as
 * InsetsCompat values. Each of the three getters converts its value on the first call, keeps it in
 * a field, and returns that same object on later calls. Stable insets cannot be set here. inset()
 * builds a new compat wrapper from the platform's own inset result instead of changing this
 * object.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureWindowInsets extends WindowInsetsImplBase {

    /**
     * Null means not yet converted; each of these fields is filled by its matching getter on first
     * use.
     */
    public InsetsCompat systemGestureInsets = null;

    public InsetsCompat mandatorySystemGestureInsets = null;

    public InsetsCompat tappableElementInsets = null;

    public GestureWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets insets) {
        super(windowInsetsCompat, insets);
    }


    /**
     * The given value is ignored, so this setter never changes the stable insets this object
     * reports.
     */
    @Override
    public void setStableInsets(InsetsCompat insets) {
        // no-op
    }

    @Override
    public InsetsCompat getMandatorySystemGestureInsets() {
        if (mandatorySystemGestureInsets == null) {
            mandatorySystemGestureInsets = InsetsCompat.fromPlatformInsets(insets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public InsetsCompat getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetsCompat.fromPlatformInsets(insets.getSystemGestureInsets());
        }

        return this.systemGestureInsets;
    }

    @Override
    public InsetsCompat getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = InsetsCompat.fromPlatformInsets(insets.getTappableElementInsets());
        }

        return this.tappableElementInsets;
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // The offsets are applied by the platform WindowInsets.inset, which returns a new platform
        // object; this wrapper and its cached values stay as they were.
        return WindowInsetsCompat.fromWindowInsets(insets.inset(left, top, right, bottom), null);
    }
}
