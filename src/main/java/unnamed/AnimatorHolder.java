package unnamed;

import android.animation.ValueAnimator;

/** A running animation and its state: 1 running, 2 ending, 3 done. */
public final class AnimatorHolder {
    public ValueAnimator valueAnimator;
    public int animState;
}
