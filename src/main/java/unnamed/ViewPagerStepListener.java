package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Steps the owner's pager one page forward or back when clicked.
 */
public final class ViewPagerStepListener implements ViewClickListener {
    public final int direction;
    public final JsScope owner;

    public ViewPagerStepListener(JsScope owner, int direction) {
        this.direction = direction;
        this.owner = owner;
    }

    // Direction 0 moves to the next page, any other value to the previous one
    @Override
    public final boolean onPageStep(View view) {
        int direction = this.direction;
        JsScope owner = this.owner;
        switch (direction) {
            case 0:
                {
                    // The target page is computed from the owner's pager's current item, and the
                    // move is made on the owner's pager.
                    int item = ((ViewPager2) owner.viewPager).getCurrentItem() + 1;
                    ViewPager2 viewPager = (ViewPager2) owner.viewPager;
                    // When A is false the step is skipped, yet the click is still reported as
                    // handled.
                    if (viewPager.A) {
                        viewPager.c(item);
                    }
                    return true;
                }
            default:
                {
                    int item = ((ViewPager2) owner.viewPager).getCurrentItem() - 1;
                    ViewPager2 viewPager = (ViewPager2) owner.viewPager;
                    if (viewPager.A) {
                        viewPager.c(item);
                    }
                    return true;
                }
        }
    }
}
