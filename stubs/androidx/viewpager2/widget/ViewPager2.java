// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the page of its RecyclerAdapter at the
// current item, one holder per page, and tells the page change callbacks in l.b (PageChangeCallback)
// when the page changes. A is the user-input flag that the app's step buttons check; c(item) moves.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.PageChangeCallback;
import unnamed.RecyclerAdapter;
import unnamed.ViewHolder2;

public class ViewPager2 extends FrameLayout {
    public final Callbacks l = new Callbacks();
    public boolean A = true;
    public RecyclerAdapter adapter;
    public final ArrayList<ViewHolder2> pages = new ArrayList<>();
    public int currentItem;
    public int offscreenPageLimit = -1;
    public final androidx.recyclerview.widget.RecyclerView host;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter's holders take this list as their parent and owner.
        host = new androidx.recyclerview.widget.RecyclerView(context);
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(host);
        }
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        currentItem = 0;
        if (adapter != null) {
            host.setAdapter(adapter);
            // A holder is made for every item up front, unlike ViewPager2, which binds its pages
            // on demand through its RecyclerView.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ViewHolder2 holder = host.findViewHolder(i);
                host.removeViewInLayout(holder.itemView);
                holder.itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pages.add(holder);
                addView(holder.itemView);
            }
            adapter.observers.remove(host);
        }
        showCurrent();
    }

    public void showCurrent() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).itemView.setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        c(item);
    }

    /**
     * smooth is ignored, so the page always changes at once.
     */
    public void setCurrentItem(int item, boolean smooth) {
        c(item);
    }

    /** Moves to the item, clamped to the pages there are, and tells the callbacks. */
    public void c(int item) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && !pages.isEmpty() && pages.get(item).itemView.getVisibility() == VISIBLE) {
            return;
        }
        currentItem = item;
        showCurrent();
        l.onPageScrolled(item, 0.0f, 0);
        l.onPageSelected(item);
        l.onPageScrollStateChanged(0);
    }

    /**
     * The flag is only stored, since this stub has no swipe handling of its own.
     */
    public void setUserInputEnabled(boolean enabled) {
        A = enabled;
    }

    /**
     * Any value is stored and never used, unlike ViewPager2, which throws IllegalArgumentException
     * for a limit below 1 other than -1.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public void registerOnPageChangeCallback(PageChangeCallback callback) {
        l.b.add(callback);
    }

    public void unregisterOnPageChangeCallback(PageChangeCallback callback) {
        l.b.remove(callback);
    }

    /** The registered callbacks, each told of every change. */
    public static final class Callbacks {
        public final ArrayList b = new ArrayList();

        public void onPageScrolled(int position, float offset, int offsetPixels) {
            for (Object callback : new ArrayList(b)) {
                ((PageChangeCallback) callback).onPageScrolled(position, offset, offsetPixels);
            }
        }

        public void onPageSelected(int position) {
            for (Object callback : new ArrayList(b)) {
                ((PageChangeCallback) callback).onPageSelected(position);
            }
        }

        public void onPageScrollStateChanged(int state) {
            for (Object callback : new ArrayList(b)) {
                ((PageChangeCallback) callback).onPageScrollStateChanged(state);
            }
        }
    }
}
