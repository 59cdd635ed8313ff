package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Kind 7 is the scroll feedback of a scroll view without platform support, which gives none; for a
 * TabLayout it places the selected-tab indicator under a tab, or between two while it moves.
 */
public final class ScrollCompatFallback extends ScrollCompat {
    public final int kind;

    public ScrollCompatFallback(int kind) {
        this.kind = kind;
    }

    public static RectF computeTabBounds(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** Moves the indicator's sides from under fromTab towards toTab by ratio (0 to 1). */
    public final void updateIndicator(TabLayout tabLayout, View fromTab, View toTab, float ratio, Drawable indicator) {
        RectF from = computeTabBounds(tabLayout, fromTab);
        RectF to = computeTabBounds(tabLayout, toTab);
        int left = (int) (from.left + (to.left - from.left) * ratio);
        int right = (int) (from.right + (to.right - from.right) * ratio);
        indicator.setBounds(left, indicator.getBounds().top, right, indicator.getBounds().bottom);
    }
}
