// Stand-in for com.google.android.material.tabs.TabLayout: a horizontal strip of text tabs in the
// app's TabIndicatorLayout, with the selected tab marked by the indicator drawable x. It follows a
// ViewPager (setupWithViewPager) or, through ViewPagerSync, a ViewPager2. Short-named fields are the
// ones TabIndicatorLayout reads: x indicator, S its position helper, T its interpolator, j the
// indicator's position, L its gravity, J the tab gravity (1 fill), M the mode (2 auto), h0 animation mode.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.ScrollCompatFallback;
import unnamed.TabIndicatorLayout;

public class TabLayout extends HorizontalScrollView {
    public final Drawable x = new ColorDrawable(Color.rgb(0x3F, 0x51, 0xB5));
    public final ScrollCompatFallback S = new ScrollCompatFallback(0);
    public final android.animation.TimeInterpolator T = new DecelerateInterpolator();
    public int j = -1;
    public int L = 0;
    public int J = 0;
    public int M = 1;
    public int h0 = 0;
    public final TabIndicatorLayout strip;
    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    public Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the scroll view itself sees attrs: Material's TabLayout reads attributes such as
     * tabMode, tabGravity and the indicator color, while this stub keeps fixed field values and a
     * fixed indicator color.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabIndicatorLayout(this, context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setIndicatorHeight((int) (3 * context.getResources().getDisplayMetrics().density));
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Drawable getTabSelectedIndicator() {
        return x;
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        // Each tab is a bare TextView, where Material's tab view also holds an icon and a badge.
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, pad, pad, pad);
        tab.view.setOnClickListener(v -> tab.select());
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    /**
     * Nothing checks that the tab was made by this layout, where Material's throws
     * IllegalArgumentException for a tab of another TabLayout.
     */
    public void addTab(Tab tab, boolean select) {
        tab.position = tabs.size();
        tabs.add(tab);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        strip.addView(tab.customView != null ? tab.customView : tab.view, lp);
        if (select) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
        j = -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void selectTab(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            if (tab != null) {
                for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                    listener.onTabReselected(tab);
                }
            }
            return;
        }
        selected = tab;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(tab != null && i == tab.position);
        }
        if (tab != null) {
            if (previous != null && isLaidOut()) {
                strip.animateToTab(true, tab.position, 250);
            } else {
                strip.moveIndicatorToTab(tab.position);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            if (tab != null) {
                listener.onTabSelected(tab);
            }
        }
    }

    /** Applies the tab gravity again after the strip found the tabs do not fit. */
    public void p(boolean update) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
            lp.width = J == 0 ? LayoutParams.WRAP_CONTENT : 0;
            lp.weight = J == 0 ? 0.0f : 1.0f;
            if (update) {
                strip.getChildAt(i).requestLayout();
            }
        }
    }

    /** One tab per page of the pager, titled by the adapter; each follows the other. */
    public void setupWithViewPager(ViewPager pager) {
        // Listeners from an earlier call stay attached here, where Material's removes its old page
        // and tab listeners first; this stub also does not watch the adapter for changes, which
        // Material's uses to rebuild the tabs.
        removeAllTabs();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            addTab(newTab().setText(pager.getAdapter().getPageTitle(i)), false);
        }
        if (!tabs.isEmpty()) {
            selectTab(tabs.get(Math.min(pager.getCurrentItem(), tabs.size() - 1)));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The scroll offset is ignored, so the indicator jumps when a page is selected instead
            // of following the drag as in Material's.
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selected) {
                    selectTab(tab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (pager.getCurrentItem() != tab.position) {
                    pager.setCurrentItem(tab.position);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** A tab: its title or custom view (customView of TabHandle), and its place in the strip. */
    public static class Tab extends unnamed.TabHandle {
        public TabLayout parent;
        public TextView view;
        public CharSequence text;
        public int position = -1;
        public Object tag;

        @Override
        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        /** Shows the custom view in the strip in place of the title, once one is set. */
        @Override
        public void updateView() {
            if (position < 0) {
                return;
            }
            View shown = customView != null ? customView : view;
            View current = parent.strip.getChildAt(position);
            if (current != shown) {
                android.view.ViewGroup.LayoutParams lp = current.getLayoutParams();
                parent.strip.removeViewAt(position);
                if (shown.getParent() != null) {
                    ((android.view.ViewGroup) shown.getParent()).removeView(shown);
                }
                shown.setOnClickListener(v -> select());
                parent.strip.addView(shown, position, lp);
            }
        }

        public Tab setText(int resId) {
            return setText(parent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setCustomView(View view) {
            customView = view;
            updateView();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public void select() {
            parent.selectTab(this);
        }

        public boolean isSelected() {
            return parent.selected == this;
        }
    }

    /** Told when a tab is selected, left or selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
