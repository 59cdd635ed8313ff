/*
 * Applies each animation frame to an AnimatedItem's view, with mode choosing whether the value
 * sets alpha, uniform scale or vertical translation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedItem item;
    // 0: alpha, 1: scale, anything else: vertical translation
    public final int mode;

    public ViewAnimatorListener(final AnimatedItem item, final int mode) {
        this.mode = mode;
        this.item = item;
    }

    /**
     * Modes 0 and 1 need the animator to produce Float values and every other mode Integer values;
     * a mismatch throws ClassCastException at the cast.
     */
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                this.item.view.setAlpha((float) valueAnimator.getAnimatedValue());
                return;
            }
            case 1: {
                final float scale = (float) valueAnimator.getAnimatedValue();
                final View view = this.item.view;
                view.setScaleX(scale);
                // Applying the same value to both axes keeps the view's aspect ratio.
                view.setScaleY(scale);
                return;
            }
            case 2: {
                // The int is widened to float by setTranslationY, so the view only moves by whole
                // pixels.
                this.item.view.setTranslationY((int) valueAnimator.getAnimatedValue());
                return;
            }
            default: {
                final int translationY = (int) valueAnimator.getAnimatedValue();
                this.item.view.setTranslationY(translationY);
                return;
            }
        }
    }
}
