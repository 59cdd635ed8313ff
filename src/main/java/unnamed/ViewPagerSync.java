/*
 * Links tabs and pages both ways. attach must be called once, and only after the pager has an
 * adapter. It rebuilds the tabs from the adapter's item count and selects the current page's tab.
 * After that, the page callback and the tab listener each move the other.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a TabLayout in step with a ViewPager2: attach makes one tab per page, lets the callback
 * title it, and then selecting a tab turns the page and turning the page selects the tab.
 */
public final class ViewPagerSync {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TabConfigurationCallback callback;
    public boolean attached;

    public ViewPagerSync(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationCallback callback) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.callback = callback;
    }

    public final void attach() {
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Set before the tabs are built, so a second attach fails even if this one throws partway
        // through.
        attached = true;
        tabLayout.removeAllTabs();
        int count = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            callback.configureTab(tab, i);
            // Adding with false doesn't select the tab, and the tab listener is only registered
            // later. So building the tabs never turns the page.
            tabLayout.addTab(tab, false);
            tab.updateView();
        }
        if (count > 0) {
            // Clamps the pager's current item to the last tab. With 3 tabs and current item 5, tab
            // 2 is selected.
            tabLayout.selectTab(tabLayout.getTabAt(Math.min(viewPager.getCurrentItem(), count - 1)));
        }
        viewPager.l.b.add(new PageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                // Skipping a tab that is already selected stops the two listeners from bouncing. A
                // tap sets the page, and the page callback then finds its tab already selected and
                // stops.
                if (tab != null && tabLayout.getSelectedTabPosition() != position) {
                    tabLayout.selectTab(tab);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
