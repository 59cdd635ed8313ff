package unnamed;

import android.animation.ValueAnimator;

/** Follows the arrow's rotation animator: the animated fraction becomes the renderer's progress (kind 1). */
public final class RendererUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotationRenderer renderer;
    public final int kind;

    public RendererUpdateListener(RotationRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        renderer.progress = (Float) animation.getAnimatedValue();
    }
}
