/*
 * Cleans up after one holder's view property animation ends, then hands the holder back through
 * ItemAnimatorImpl.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Ends one item's animation: restores the view's alpha and hands the holder back to the list. */
public final class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimatorImpl animator;
    public final ViewHolder2 holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemoveAnimatorListener(ItemAnimatorImpl animator, ViewHolder2 holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        // Detaching the listener first keeps this cleanup from running again if the same
        // ViewPropertyAnimator is reused for the view.
        animation.setListener(null);
        view.setAlpha(1.0f);
        // The holder leaves removeAnimations, so it is no longer counted among the running
        // removals.
        animator.removeAnimations.remove(holder);
        animator.clearAnimatingView(holder);
    }
}
