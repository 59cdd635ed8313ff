package unnamed;

import android.view.animation.Interpolator;

/**
 * The scroll a smooth scroller asks for once it found its target: by dx and dy over duration
 * milliseconds with the interpolator; changed is set when the action was filled in.
 */
public final class ScrollAction {
    public int dx;
    public int dy;
    public int duration = Integer.MIN_VALUE;
    public Interpolator interpolator;
    public boolean changed;
}
