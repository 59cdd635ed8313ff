package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The end of a capture screen's assist image animation (kind 0): the faded out image is moved back
 * to its place, unscaled, for its next showing.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final CaptureScreenFragment owner;
    public final int kind;

    public AnimatorListener(CaptureScreenFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (owner.assistImage != null) {
            ReaderUiFragment.resetViewTransform(owner.assistImage);
        }
    }
}
