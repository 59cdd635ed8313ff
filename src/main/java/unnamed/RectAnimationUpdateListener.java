package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.ralnevio.facesdk.view.FaceAreaView;

/**
 * Moves a face overlay's oval hole as its animator counts from 1 to 60: from a start rect growing by
 * deltaHeight, or to a target rect from a start height, keeping the rect's centre and proportions.
 */
public final class RectAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceAreaView view;
    public final RectF baseRect;
    public final float startHeight;
    public final float deltaHeight;

    public RectAnimationUpdateListener(FaceAreaView view, RectF startRect, float deltaHeight) {
        this.view = view;
        this.baseRect = new RectF(startRect);
        this.startHeight = startRect.height();
        this.deltaHeight = deltaHeight;
    }

    public RectAnimationUpdateListener(FaceAreaView view, float startHeight, RectF targetRect) {
        this.view = view;
        this.baseRect = new RectF(targetRect);
        this.startHeight = startHeight;
        this.deltaHeight = targetRect.height() - startHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = ((Integer) animator.getAnimatedValue()) / 60.0f;
        float height = startHeight + deltaHeight * fraction;
        float ratio = baseRect.height() == 0 ? 1.0f : baseRect.width() / baseRect.height();
        float halfW = height * ratio / 2.0f;
        float halfH = height / 2.0f;
        view.backgroundView.fitRect = new RectF(baseRect.centerX() - halfW, baseRect.centerY() - halfH, baseRect.centerX() + halfW, baseRect.centerY() + halfH);
        view.backgroundView.invalidate();
    }
}
