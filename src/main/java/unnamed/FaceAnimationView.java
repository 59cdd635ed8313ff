/*
 * Face view that supplies its face, mask and mask-animation drawables from resources. Its
 * animation is a ValueAnimator that counts from 1 to 30 over 250 ms. Starting always cancels and
 * replaces any animator still running. Stopping cancels it and marks the inherited drawable as no
 * longer animating.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.ralnevio.dr.fullauthrfid.R;

public final class FaceAnimationView extends FaceView {
    public ValueAnimator animator;

    public FaceAnimationView(Context context) {
        super(context);
    }

    @Override
    public final AnimatedDrawable createAnimation(Context context) {
        return AnimatedDrawable.create(context, R.drawable.facesdk_ic_mask_face_animation);
    }

    @Override
    public final Drawable getFaceDrawable() {
        return getContext().getDrawable(R.drawable.facesdk_ic_face_android);
    }

    @Override
    public final Drawable getMaskDrawable() {
        return getContext().getDrawable(R.drawable.facesdk_ic_mask_face);
    }

    @Override
    public final void startAnimation() {
        // Cancelling the old animator first keeps two animators from updating the view at once
        // after a quick restart.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.animator = null;
        }
        // The values 1 to 30 are reported to the update listener on each frame, slowing down
        // toward the end because of the decelerate interpolator.
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{1, 30});
        this.animator = ofInt;
        ofInt.setDuration(250);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(new Listener3(4, this));
        this.animator.addListener(new Listener2());
        this.animator.start();
    }

    @Override
    public final void stopAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.animator = null;
        }
        // Runs even when no animator existed, so the drawable always ends up not animating.
        this.drawable.setAnimating(false);
    }
}
