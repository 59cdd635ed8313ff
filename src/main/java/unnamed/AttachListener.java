package unnamed;

import android.view.View;

/**
 * Follows a view's attachment to its window. Kind 6 runs the teaser pager's automatic scrolling
 * only while the pager is attached; kind 0 only watches.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object owner;

    public AttachListener(int kind) {
        this(kind, null);
    }

    public AttachListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (kind == 6) {
            ((TeaserPagerAdapter) owner).startAutoScroll();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (kind == 6) {
            TeaserPagerAdapter adapter = (TeaserPagerAdapter) owner;
            adapter.handler.removeCallbacks(adapter.autoScroller);
        }
    }
}
