package unnamed;

import android.animation.ValueAnimator;

/** Fades the arrow in as its appear animation runs from 0 to 1. */
public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotationRenderer renderer;
    public final int kind;

    public RotationUpdateListener(RotationRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        renderer.progress = (Float) animation.getAnimatedValue();
    }
}
