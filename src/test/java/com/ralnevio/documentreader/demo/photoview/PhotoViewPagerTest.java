package com.ralnevio.documentreader.demo.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.PagerAdapter;

/** The photo pager shows one page at a time and turns it on a swipe, unless paging is off. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewPagerTest {
    static final class Pages extends PagerAdapter {
        final String[] titles;

        Pages(String... titles) {
            this.titles = titles;
        }

        @Override
        public void destroyItem(ViewPager container, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewPager container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText(titles[position]);
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private static List<String> visiblePages(ViewPager pager) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) pager.getChildAt(i)).getText().toString());
            }
        }
        return shown;
    }

    private static boolean swipeLeft(PhotoViewPager pager) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 300, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0);
        boolean consumed = pager.onTouchEvent(down);
        consumed |= pager.onTouchEvent(up);
        return consumed;
    }

    @Test
    public void showsTheCurrentPageAndSwipesToTheNext() {
        PhotoViewPager pager = new PhotoViewPager(RuntimeEnvironment.getApplication(), null);
        pager.layout(0, 0, 1000, 600);
        pager.setAdapter(new Pages("Front", "Back", "Portrait"));
        assertEquals(List.of("Front"), visiblePages(pager));

        swipeLeft(pager);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of("Back"), visiblePages(pager));
    }

    @Test
    public void swipesAreLeftAloneWhilePagingIsOff() {
        PhotoViewPager pager = new PhotoViewPager(RuntimeEnvironment.getApplication(), null);
        pager.layout(0, 0, 1000, 600);
        pager.setAdapter(new Pages("Front", "Back"));
        pager.setPagingEnabled(false);

        assertFalse(swipeLeft(pager));
        long now = SystemClock.uptimeMillis();
        assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0)));
        assertEquals(List.of("Front"), visiblePages(pager));
    }
}
