/*
 * A LinearLayout holds the tab views of a material TabLayout and draws the selected-tab indicator,
 * the drawable read from tabLayout.x, itself. onLayout either retargets a running animation or
 * snaps the indicator to the index stored in tabLayout.j. animateToTab drives a ValueAnimator that
 * carries an IndicatorUpdateListener built from the old and new tab views. draw sets the
 * indicator's vertical extent from tabLayout.L before drawing the children. Left and right bounds
 * of -1 mark an indicator with no position.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorLayout extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    public final TabLayout tabLayout;
    public ValueAnimator indicatorAnimator;

    public TabIndicatorLayout(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // Without this, a LinearLayout with no background skips draw, and the indicator would
        // never be painted.
        setWillNotDraw(false);

    }

    /**
     * Snaps without animation, but only when tabLayout.h0 is 0 or the indicator has the -1/-1
     * bounds. Top and bottom are kept, and only left and right come from the tab's computed
     * bounds.
     */
    public final void moveIndicatorToTab(int position) {
        if (tabLayout.h0 == 0 || (
                tabLayout.getTabSelectedIndicator().getBounds().left == -1
                        && tabLayout.getTabSelectedIndicator().getBounds().right == -1
        )) {
            View tab = getChildAt(position);
            Drawable indicator = tabLayout.x;
            tabLayout.S.getClass();
            RectF tabBounds = ScrollCompatFallback.computeTabBounds(tabLayout, tab);

            indicator.setBounds(
                    (int) tabBounds.left, indicator.getBounds().top, (int) tabBounds.right, indicator.getBounds().bottom
            );
            // The snapped position is recorded so that animateToTab's early return and onLayout
            // both see it.
            tabLayout.j = position;
        }
    }

    public final void setIndicatorHeight(int height) {
        Rect currentBounds = tabLayout.x.getBounds();
        // Top is reset to 0 and bottom set to height. draw later replaces both, so what persists
        // is the height, which draw reads back.
        tabLayout.x.setBounds(currentBounds.left, 0, currentBounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorPosition(View fromTab, View toTab, float ratio) {
        // A missing or unmeasured source tab leaves the indicator with no position: left and right
        // become -1, a width of 0, which draw skips.
        if (fromTab != null && fromTab.getWidth() > 0) {
            ScrollCompatFallback fallback = tabLayout.S;
            fallback.updateIndicator(tabLayout, fromTab, toTab, ratio, tabLayout.x);
        } else {
            Drawable indicator = tabLayout.x;
            indicator.setBounds(-1, indicator.getBounds().top, -1, tabLayout.x.getBounds().bottom);
        }
        postInvalidateOnAnimation();
    }

    public final void animateToTab(boolean forward, int targetPosition, int duration) {
        // Nothing happens when the target is already the recorded position.
        if (tabLayout.j == targetPosition) {
            return;
        }

        View fromTab = getChildAt(tabLayout.getSelectedTabPosition());
        View toTab = getChildAt(targetPosition);
        if (toTab != null) {
            tabLayout.j = targetPosition;

            ValueAnimator.AnimatorUpdateListener updateListener = new IndicatorUpdateListener(this, fromTab, toTab);
            // With forward true, a fresh 0 to 1 animator starts using tabLayout.T as interpolator.
            // With false, the existing animator is kept and only its listener is swapped to the
            // new pair of tabs, so an animator must already exist, as it does in onLayout.
            if (forward) {
                indicatorAnimator = new ValueAnimator();

                ValueAnimator anim = this.indicatorAnimator;
                TimeInterpolator interpolator = tabLayout.T;
                anim.setInterpolator(interpolator);
                anim.setDuration(duration);

                ValueAnimator anim2 = this.indicatorAnimator;
                anim2.setFloatValues(0.0F, 1.0F);
                anim2.addUpdateListener(updateListener);

                anim2.start();
            } else {
                this.indicatorAnimator.removeAllUpdateListeners();
                this.indicatorAnimator.addUpdateListener(updateListener);
            }
        } else {
            // A target index with no child falls back to snapping to the selected tab.
            moveIndicatorToTab(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // A negative bounds height falls back to the drawable's intrinsic height.
        int indicatorHeight = tabLayout.x.getBounds().height();
        if (indicatorHeight < 0) {
            indicatorHeight = tabLayout.x.getIntrinsicHeight();
        }

        int selectedIndicatorMode = tabLayout.L;
        int indicatorTop = 0;
        int indicatorBottom = 0;

        // Placement by tabLayout.L: 0 bottom, 1 centered, 2 top, 3 full height. A 48 px strip with
        // a 4 px indicator gives 44-48, 22-26, 0-4 or 0-48; other values leave 0-0.
        switch (selectedIndicatorMode) {
            case 0:
                indicatorTop = getHeight() - indicatorHeight;
                indicatorBottom = getHeight();
                break;
            case 1:
                indicatorTop = (getHeight() - indicatorHeight) / 2;
                indicatorBottom = (getHeight() + indicatorHeight) / 2;
                break;
            case 2:
                indicatorTop = 0;
                indicatorBottom = indicatorHeight;
                break;
            case 3:
                indicatorTop = 0;
                indicatorBottom = getHeight();
                break;
        }

        if (tabLayout.x.getBounds().width() > 0) {
            Rect indicatorBounds = tabLayout.x.getBounds();
            tabLayout.x.setBounds(
                    indicatorBounds.left, indicatorTop, indicatorBounds.right, indicatorBottom
            );
            Drawable indicator = tabLayout.x;
            indicator.draw(canvas);
        }
        // The indicator is drawn before super.draw, so the tab views paint over it.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // During an animation, a new layout retargets it to the selected tab instead of snapping;
        // the -1 duration is not used on that path.
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            // use current selected position if we were animating
            animateToTab(false, tabLayout.getSelectedTabPosition(), -1);
        } else {
            // A value of -1 means no position has been recorded yet, so the selected tab is used.
            if (tabLayout.j == -1) {
                tabLayout.j = tabLayout.getSelectedTabPosition();
            }
            moveIndicatorToTab(tabLayout.j);
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            // Equal tab widths are tried only with an exact width and when tabLayout.J is 1 or
            // tabLayout.M is 2.
            if (tabLayout.J == 1 || tabLayout.M == 2) {
                int count = getChildCount();
                int largestTabWidth = 0;

                for (int i = 0; i < count; ++i) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                    }
                }

                if (largestTabWidth > 0) {
                    int remeasure = 0;
                    int gutter = (int) DataStoreOps.dpToPx(getContext(), 16);

                    // Every tab gets the widest visible tab's width only if count times that width
                    // fits inside a 16 dp gutter on each side. For example, 3 tabs of 100 px in
                    // 400 px at density 2 gives 300 <= 336, so all become fixed at 100 px.
                    // Otherwise J is set to 0 and p(false) is called.
                    if (largestTabWidth * count <= getMeasuredWidth() - gutter * 2) {
                        for (int i = 0; i < count; ++i) {
                            LayoutParams child_params = (LayoutParams) getChildAt(i).getLayoutParams();
                            if (child_params.width != largestTabWidth || child_params.weight != 0.0F) {
                                child_params.width = largestTabWidth;
                                child_params.weight = 0.0F;
                                remeasure = 1;
                            }
                        }
                    } else {
                        tabLayout.J = 0;
                        tabLayout.p(false);
                        remeasure = 1;
                    }

                    // A second measure runs only when a layout param or mode changed, so the new
                    // widths take effect.
                    if (remeasure != 0) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        }
    }

}
