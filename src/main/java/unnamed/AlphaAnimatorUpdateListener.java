package unnamed;

import android.animation.ValueAnimator;

/**
 * Fades the face overlay of a FaceOverlayView in step with a running ValueAnimator, redrawing the
 * view on every frame.
 */
public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int maxAlpha;
    public final FaceOverlayView view;

    public AlphaAnimatorUpdateListener(FaceOverlayView faceOverlayView, int i) {
        this.view = faceOverlayView;
        this.maxAlpha = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FaceOverlayView faceOverlayView = this.view;
        faceOverlayView.getClass();
        // The animator runs from 1 to 30, scaled to the maximum alpha
        int i = ((Integer) valueAnimator.getAnimatedValue()).intValue() * this.maxAlpha / 30;
        // Integer math truncates. With maxAlpha 255, a value of 15 gives 15*255/30 = 127, and the
        // final value 30 gives the full 255.
        faceOverlayView.overlayDrawable.setAlpha(i);
        // The new alpha shows only once the view redraws, so each frame forces one.
        faceOverlayView.invalidate();
    }
}
