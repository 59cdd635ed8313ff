/*
 * Applies each animation frame's value to the holder's view: type 0 sets alpha, and every other
 * type sets X and Y scale to the same value, so one listener class serves both fade and
 * uniform-scale animators.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final ControllerBase holder;

    public AlphaScaleListener(ControllerBase controllerBase, int i) {
        this.animationType = i;
        this.holder = controllerBase;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnim) {
        int type = this.animationType;
        Target target = this.holder;
        switch (type) {
            case 0:
                // The animator must produce Float values; any other value type fails this cast on
                // the first frame.
                float alpha = (Float) valueAnim.getAnimatedValue();
                target.view.setAlpha(alpha);
                return;
            default:
                float scale = (Float) valueAnim.getAnimatedValue();
                View view = target.view;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
        }
    }
}
