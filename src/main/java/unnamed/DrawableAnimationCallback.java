package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Told when an animated drawable starts and ends.
 */
public abstract class DrawableAnimationCallback {
    public void onAnimationStart(Drawable drawable) {
    }

    public void onAnimationEnd(Drawable drawable) {
    }
}
