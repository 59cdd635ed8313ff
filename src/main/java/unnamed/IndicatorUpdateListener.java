package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a tab strip's indicator from one tab to another as its animation runs.
 */
public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorLayout layout;
    public final View fromTab;
    public final View toTab;

    public IndicatorUpdateListener(TabIndicatorLayout layout, View fromTab, View toTab) {
        this.layout = layout;
        this.fromTab = fromTab;
        this.toTab = toTab;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        layout.updateIndicatorPosition(fromTab, toTab, animator.getAnimatedFraction());
    }
}
