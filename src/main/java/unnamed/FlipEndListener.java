package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The end of a passport page turning away (edge-on at -90 degrees): the turned page is faded out
 * so the page turning in behind it shows, at full opacity. The next flip fades the page in again.
 */
public final class FlipEndListener extends AnimatorListenerAdapter {
    public final ReaderUiFragment pageView;
    public final int time;

    public FlipEndListener(ReaderUiFragment pageView, int time) {
        this.pageView = pageView;
        this.time = time;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        pageView.passportTopPageFlipImage.setAlpha(0.0f);
        pageView.passportBottomPageFlipImage.setAlpha(1.0f);
    }
}
