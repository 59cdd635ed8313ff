package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a looping teaser pager going round: once a scroll settles on an extra end page it jumps to
 * the real page that end shows, and each selected page restarts the auto scroll.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TeaserPagerAdapter adapter;

    public PageChangeListener(TeaserPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        adapter.startAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != 0 || !adapter.looping) {
            return;
        }
        int count = adapter.getCount();
        int current = adapter.pager.getCurrentItem();
        if (current == 0) {
            adapter.pager.setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            adapter.pager.setCurrentItem(1, false);
        }
    }
}
