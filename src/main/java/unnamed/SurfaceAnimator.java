package unnamed;

import android.animation.ValueAnimator;

/**
 * The animation drawn on a liveness animation surface: its start animator, then the loop it
 * repeats.
 */
public abstract class SurfaceAnimator {
    public ValueAnimator startAnimator;
    public ValueAnimator loopAnimator;
}
