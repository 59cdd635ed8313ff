package unnamed;

import android.animation.ValueAnimator;

/** Told when the system animator duration scale changes. */
public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
