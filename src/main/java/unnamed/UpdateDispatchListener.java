package unnamed;

import android.animation.ValueAnimator;

/**
 * Kind 3 fades a face overlay out: the animator runs from 1 to 30, and the overlay drawable's
 * alpha falls in proportion from what it was when the fade began to 0.
 */
public final class UpdateDispatchListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final FaceOverlayView view;
    public int startAlpha = -1;

    public UpdateDispatchListener(int kind, FaceOverlayView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (startAlpha < 0) {
            startAlpha = view.overlayDrawable.getAlpha();
        }
        int value = (Integer) animator.getAnimatedValue();
        view.overlayDrawable.setAlpha(startAlpha * (30 - value) / 30);
        view.invalidate();
    }
}
