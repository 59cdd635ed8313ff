// Stand-in for androidx.viewpager.widget.ViewPager: asks its pager adapter (PagerAdapter) for every page,
// shows the page at the current item and tells the listeners in c0 when the page changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.PagerAdapter;

public class ViewPager extends FrameLayout {
    public ArrayList c0;
    public PagerAdapter adapter;
    public final ArrayList pageObjects = new ArrayList();
    public int currentItem;
    public float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < pageObjects.size(); i++) {
                this.adapter.destroyItem(this, pageObjects.get(i));
            }
        }
        pageObjects.clear();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Every page is made here at once, unlike ViewPager, which keeps only the pages
                // within its offscreen limit around the current one.
                pageObjects.add(adapter.instantiateItem(this, i));
            }
        }
        showCurrent();
    }

    public void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = adapter != null && currentItem < pageObjects.size() && adapter.isViewFromObject(child, pageObjects.get(currentItem));
            child.setVisibility(current ? VISIBLE : GONE);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smooth is ignored and the page changes at once, and listeners are told even when item is
     * already the current one, unlike ViewPager, which returns early in that case.
     */
    public void setCurrentItem(int item, boolean smooth) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        currentItem = item;
        showCurrent();
        if (c0 != null) {
            for (Object listener : new ArrayList(c0)) {
                ((OnPageChangeListener) listener).onPageScrolled(item, 0.0f, 0);
                ((OnPageChangeListener) listener).onPageSelected(item);
                ((OnPageChangeListener) listener).onPageScrollStateChanged(0);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (c0 == null) {
            c0 = new ArrayList();
        }
        c0.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 8f;
    }

    /** A swipe of more than a quarter of the width turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // Only the drag distance counts here, whereas ViewPager also turns the page on a fast
            // fling.
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }

    /** Told when the shown page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
