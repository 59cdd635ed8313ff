package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager adapter: destroyItem destroys the page object, getCount is the page count,
 * getItemPosition the position of a page object (-2 when it must be made again), instantiateItem
 * makes the page at a position, and isViewFromObject tells whether a view shows a page object;
 * getPageTitle is a page's title, none by default.
 */
public abstract class PagerAdapter {
    public abstract void destroyItem(ViewPager container, Object object);

    public abstract int getCount();

    public int getItemPosition(Object object) {
        return -1;
    }

    public abstract Object instantiateItem(ViewPager container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
