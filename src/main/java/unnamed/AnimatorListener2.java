package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * The end of a reader screen's scale image animation (kind 1): the faded out image is moved back to
 * its place, unscaled, for its next showing.
 */
public final class AnimatorListener2 extends AnimatorListenerAdapter {
    public final int kind;
    public final ReaderUiFragment fragment;

    public AnimatorListener2(int kind, ReaderUiFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object target = animator instanceof android.animation.ObjectAnimator ? ((android.animation.ObjectAnimator) animator).getTarget() : null;
        if (target instanceof ImageView) {
            ReaderUiFragment.resetViewTransform((ImageView) target);
        }
    }
}
