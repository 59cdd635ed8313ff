/*
 * Pager adapter that inflates one teaser layout per page. When there are two or more items it
 * reports two extra positions: position 0 shows the last item and the final position shows the
 * first. The constructor registers a PageChangeListener in the pager's c0 list and an attach-state
 * listener, and creates the InvalidationTask that startAutoScroll posts after intervalMillis. The
 * Handler is bound to the looper of the thread that builds the adapter.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

public final class TeaserPagerAdapter extends PagerAdapter {
    public final ArrayList items;
    public final ViewPager pager;
    public final boolean autoPlay;
    public final long intervalMillis;
    /**
     * The only mutable setting. It is turned off for fewer than two items, which also removes the
     * two padding positions from getCount.
     */
    public boolean looping;
    public final Handler handler;
    public final boolean ready;
    public final InvalidationTask autoScroller;

    public TeaserPagerAdapter(ArrayList items, ViewPager pager) {
        this.items = items;
        this.pager = pager;
        this.autoPlay = true;
        this.intervalMillis = 5000L;
        this.looping = true;
        this.handler = new Handler();
        this.ready = true;

        if (items.size() < 2) {
            this.looping = false;
        }

        PageChangeListener onPageChangeListener = new PageChangeListener(this);
        // The pager's listener list may not exist yet, so it is created before the listener is
        // added.
        if (pager.c0 == null) {
            pager.c0 = new ArrayList();
        }

        pager.c0.add(onPageChangeListener);

        pager.addOnAttachStateChangeListener(new AttachListener(6, this));
        this.autoScroller = new InvalidationTask(27, this);
    }

    @Override
    public final void destroyItem(ViewPager container, Object object) {
        // These getClass calls throw NullPointerException for a null argument.
        container.getClass();
        object.getClass();
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        boolean shouldLoop = this.looping;
        int nonInfiniteCount = this.items.size();

        // With looping, three items give a count of 5, where positions 0 and 4 repeat items 2 and
        // 0.
        return shouldLoop ? nonInfiniteCount + 2 : nonInfiniteCount;
    }

    @Override
    public final int getItemPosition(Object object) {
        object.getClass();

        // -2 is PagerAdapter.POSITION_NONE, so every page is treated as gone and rebuilt when the
        // data set changes.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewPager container, int position) {
        View viewInstance = LayoutInflater.from(container.getContext()).inflate(R.layout.teaser_item, container, false);
        container.addView(viewInstance);

        // Each required child is looked up in turn, and viewId tracks the one being checked, so
        // the exception at the end names the first missing view.
        int viewId = R.id.description;
        TextView descriptionView = (TextView) ConstraintUtils.findChildViewById(viewInstance, R.id.description);
        if (descriptionView != null) {

            viewId = R.id.image;
            ImageView imageView = (ImageView) ConstraintUtils.findChildViewById(viewInstance, R.id.image);
            if (imageView != null) {

                viewId = R.id.includedPlans;
                TextView includedPlansView = (TextView) ConstraintUtils.findChildViewById(viewInstance, R.id.includedPlans);
                if (includedPlansView != null) {
                    ConstraintLayout rootView = (ConstraintLayout) viewInstance;
                    TextView titleView = (TextView) ConstraintUtils.findChildViewById(viewInstance, R.id.title);

                    if (titleView != null) {
                        int itemIndex;
                        boolean shouldLoop = this.looping;

                        // Maps a pager position to an item index. With 3 items, position 0 gives
                        // 2, position 4 gives 0 and position 2 gives 1.
                        if (shouldLoop) {
                            if (position == 0) {
                                itemIndex = getCount() - 3;
                            } else if (position > getCount() - 2) {
                                itemIndex = 0;
                            } else {
                                itemIndex = position - 1;
                            }
                        } else {
                            itemIndex = position;
                        }

                        if (this.items.get(itemIndex) == null) {
                            rootView.getContext().getClass();
                            throw null;
                        }

                        throw new ClassCastException();


                    }
                    viewId = R.id.title;
                }
            }
        }

        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String name = viewInstance.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        view.getClass();
        object.getClass();
        // Page objects are the views themselves, so equals, which is identity for a View, decides
        // the match.
        return view.equals(object);
    }

    /**
     * Removing the pending autoScroller before posting keeps at most one scroll scheduled, so
     * repeated calls restart the interval instead of stacking runs.
     */
    public final void startAutoScroll() {
        if (this.autoPlay) {
            Handler handler = this.handler;
            InvalidationTask runnableWrapper = this.autoScroller;
            handler.removeCallbacks(runnableWrapper);
            handler.postDelayed(runnableWrapper, this.intervalMillis);
        }
    }
}
