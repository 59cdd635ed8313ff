/*
 * Holds the fixed settings of an insets animation (type mask, interpolator, duration) and a raw
 * progress fraction that callers change through setFraction.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * A window insets animation: the types it moves, its progress and its duration.
 */
public abstract class InsetsAnimationBase {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long duration;
    public float fraction;

    public InsetsAnimationBase(int typeMask, Interpolator interpolator, long duration) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long durationMillis() {
        return duration;
    }

    public float interpolatedFraction() {
        // Without an interpolator the raw fraction comes back unchanged, so progress is treated as
        // linear.
        return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
    }

    public int typeMask() {
        return typeMask;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
