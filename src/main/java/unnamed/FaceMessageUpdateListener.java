/*
 * Each animator tick divides its integer value by 60 and applies the resulting fraction to the
 * view's top overlay. The overlay scales from initPosition toward 1 and, when a face rect is
 * given, slides from the face's centre toward (centerX, centerY).
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;

import com.ralnevio.facesdk.view.FaceAreaView;

/**
 * Animates the hint overlay of a face message over the animator's 1..60 steps: it grows from
 * initPosition to full size at the frame's centre, moving in from the face's place when given.
 */
public class FaceMessageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * A float divisor, so integer animator values give fractions such as 30 / 60 = 0.5 rather than
     * integer division.
     */
    static final float STEPS = 60f;

    public final FaceAreaView view;
    public final FaceMessage message;
    public final RectF moveRect;
    public final int fitWidth;
    public final int fitHeight;
    public final float initPosition;
    public final int centerX;
    public final int centerY;

    public FaceMessageUpdateListener(FaceAreaView view, FaceMessage message, RectF moveRect, int fitWidth, int fitHeight,
                                     float initPosition, int centerX, int centerY) {
        this.view = view;
        this.message = message;
        this.moveRect = moveRect;
        this.fitWidth = fitWidth;
        this.fitHeight = fitHeight;
        this.initPosition = initPosition;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, or this cast throws; at the last step, 60, the
        // fraction is 1.
        float fraction = ((Integer) animator.getAnimatedValue()) / STEPS;
        View overlay = view.topOverlayView;
        // Linear blend: with initPosition 0.5 and fraction 0.5, scale = 0.5 + 0.5 * 0.5 = 0.75,
        // and it reaches 1 at fraction 1.
        float scale = initPosition + (1f - initPosition) * fraction;
        overlay.setScaleX(scale);
        overlay.setScaleY(scale);
        if (moveRect != null) {
            // The offset shrinks to zero as fraction reaches 1: a face centre 100 px right of
            // centerX gives 50 px at fraction 0.5.
            overlay.setTranslationX((moveRect.centerX() - centerX) * (1f - fraction));
            overlay.setTranslationY((moveRect.centerY() - centerY) * (1f - fraction));
        }
    }
}
