package unnamed;

import android.animation.ValueAnimator;

/**
 * Fades a face view's mask in as its animator counts from 1 to 30 (kind 4).
 */
public final class Listener3 implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final FaceView view;

    public Listener3(int kind, FaceView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.maskAlpha = ((Integer) animator.getAnimatedValue()) * 255 / 30;
        view.invalidate();
    }
}
