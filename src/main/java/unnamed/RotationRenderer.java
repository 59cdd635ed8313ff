package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

/** The arrow's animations: the rotation towards a sector and the running tilt; progress fades it in. */
public class RotationRenderer extends RotationState {
    public Animator runningAnimator;
    public ValueAnimator rotationAnimator;
    public volatile float progress = 1f;
}
