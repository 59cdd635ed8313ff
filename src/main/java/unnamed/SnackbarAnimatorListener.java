/*
 * Animator listener for a snackbar item. It reads the layout and the durations from the shared
 * AnimatedItem at the moment the animation starts, so values changed before then take effect. Both
 * the end and start callbacks branch on kind, which is fixed at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * At the end of the animation, kind 0 and 1 call onShown and every other kind calls onViewHidden.
 * At the start, kind 1 fades the content in and kind 2 fades it out.
 */
public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final AnimatedItem item;

    public SnackbarAnimatorListener(AnimatedItem imgView, int n) {
        kind = n;
        item = imgView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                item.onShown();
                break;
            case 1:
                item.onShown();
                break;
            case 2:
                item.onViewHidden();
                break;
            default:
                item.onViewHidden();

                break;

        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        int i = kind;
        AnimatedItem itm = item;
        switch (i) {
            case 1:
                SnackbarContentLayout ly = itm.layout;
                int duration = itm.totalDuration;
                int ms = itm.fadeInDuration;
                ly.j.setAlpha(0f);
                // The fade-in is delayed so that it ends together with the total duration. For
                // example, a total of 250 ms and a fade-in of 180 ms give a 70 ms delay, so the
                // fade finishes at 250 ms.
                long duration2 = duration - ms;
                ly.j.animate().alpha(1f).setDuration(ms)
                        .setInterpolator(ly.l).setStartDelay(duration2)
                        .start();
                // The second view is reset and animated only when it is visible; a gone or
                // invisible view keeps its current alpha.
                if (ly.k.getVisibility() == View.VISIBLE) {
                    ly.k.setAlpha(0f);
                    ly.k.animate().alpha(1f).setDuration(ms)
                            .setInterpolator(ly.l).setStartDelay(duration2).start();
                }
                break;
            case 2:
                SnackbarContentLayout ly2 = itm.layout;
                int fadeOut = itm.fadeOutDuration;
                // Alpha is set to 1 first, so the fade always starts from full opacity whatever
                // the view's current alpha is.
                ly2.j.setAlpha(1f);
                ly2.j.animate().alpha(0f).setDuration(fadeOut)
                        .setInterpolator(ly2.l).setStartDelay(0).start();
                if (ly2.k.getVisibility() == View.VISIBLE) {
                    ly2.k.setAlpha(1f);
                    ly2.k.animate().alpha(0f).setDuration(fadeOut)
                            .setInterpolator(ly2.l).setStartDelay(0).start();
                }
                break;
            default:
                // Kind 0 and any kind above 2 add nothing at start beyond the adapter's default
                // behaviour.
                super.onAnimationStart(animation);
                break;
        }
    }

    /**
     * The middle argument is ignored, so the result is the same as with the two-argument
     * constructor.
     */
    public SnackbarAnimatorListener(AnimatedItem imgView, int ignored, int n) {
        kind = n;
        item = imgView;
    }
}
