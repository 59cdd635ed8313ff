// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list on the platform ViewGroup
// that shows one child per item of its RecyclerAdapter, rebinds rows when the adapter reports a change
// and reuses holders of the same view type through its ViewRecycler. Fields with short names are the
// members the app's own copies (ViewFlinger, SmoothScroller) reach.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EdgeEffect;

import java.util.ArrayList;

import unnamed.ChildBucket;
import unnamed.CoordinatorLayoutParams;
import unnamed.CoreInfo;
import unnamed.ItemAnimator;
import unnamed.ItemDecorator;
import unnamed.NestedScrollHelper;
import unnamed.RecyclerAdapter;
import unnamed.RecyclerScrollListener;
import unnamed.RecyclerViewCallback;
import unnamed.SampleBuffer;
import unnamed.ScrollCallback;
import unnamed.SmoothScroller;
import unnamed.ViewFlinger;
import unnamed.ViewHolder2;
import unnamed.ViewRecycler;

public class RecyclerView extends ViewGroup {
    public static final Interpolator K0 = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    public final ViewRecycler k = new ViewRecycler(this);
    public RecyclerAdapter u;
    public LayoutManager v;
    public final ArrayList x = new ArrayList();
    public boolean A, C, E, F, v0;
    public final int[] B0 = new int[2];
    public final State p0 = new State();
    public ScrollCallback n0;
    public final NestedScrollHelper o0 = new NestedScrollHelper();
    public EdgeEffect Q, R, S, T;
    public final ArrayList scrollListeners = new ArrayList();
    public int scrollState;
    public boolean hasFixedSize;
    public ViewFlinger flinger;
    public final ArrayList<ViewHolder2> holders = new ArrayList<>();
    public int contentSize;
    public float lastTouch;
    public boolean dragging;
    public ItemAnimator U;
    /** The child helper: its bucket marks hidden children, its parent is the way back to this list. */
    public final CoreInfo n = new CoreInfo(this, null, null, 0);

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        // The library leaves a new list without a layout manager unless its XML names one. Here
        // every list starts with a vertical LinearLayoutManager, so isVertical calls never meet
        // null.
        v = new LinearLayoutManager(context);
        v.recyclerView = this;
        n.bucket = new ChildBucket();
        n.parent = new RecyclerViewCallback(this);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CoordinatorLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The library asks its layout manager here, and LinearLayoutManager gives wrap_content
        // both ways. This stub gives match_parent across the scroll axis instead.
        return new CoordinatorLayoutParams(v.isVertical() ? -1 : -2, v.isVertical() ? -2 : -1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new CoordinatorLayoutParams((MarginLayoutParams) lp) : new CoordinatorLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CoordinatorLayoutParams;
    }

    public static ViewHolder2 I(View view) {
        if (view == null || !(view.getLayoutParams() instanceof CoordinatorLayoutParams)) {
            return null;
        }
        return ((CoordinatorLayoutParams) view.getLayoutParams()).behavior;
    }

    /** Drops the holder's link to a nested list that is no longer inside its item. */
    public static void i(ViewHolder2 holder) {
        java.lang.ref.WeakReference ref = holder.nestedRecyclerViewRef;
        if (ref != null) {
            View nested = (View) ref.get();
            while (nested != null) {
                if (nested == holder.itemView) {
                    return;
                }
                nested = nested.getParent() instanceof View ? (View) nested.getParent() : null;
            }
            holder.nestedRecyclerViewRef = null;
        }
    }

    /** Wakes the scroll bars; true when they were shown. */
    public static boolean c(RecyclerView recyclerView) {
        return recyclerView.awakenScrollBars();
    }

    /** The holder's adapter position, or -1 when it is invalid, removed or not in this list. */
    public int F(ViewHolder2 holder) {
        return holder.isInvalid() || holder.isRemoved() || !holders.contains(holder) ? -1 : holder.position;
    }

    /**
     * Only forwards to ViewGroup. The library also clears the holder's temporary-detach flag,
     * throws IllegalArgumentException for a child that was not temporarily detached, and
     * dispatches the child-detached callbacks.
     */
    @Override
    public void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    public RecyclerAdapter getAdapter() {
        return u;
    }

    public void setAdapter(RecyclerAdapter adapter) {
        if (u != null) {
            u.observers.remove(this);
        }
        k.clear();
        u = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return v;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The library accepts null and throws IllegalArgumentException for a manager already
        // attached to another list. This stub fails with NullPointerException on null and
        // reattaches any manager without a check.
        v = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public void setHasFixedSize(boolean fixed) {
        // Stored only: no measure or layout pass here reads it, whereas the library uses it to
        // avoid a full requestLayout for item changes.
        hasFixedSize = fixed;
    }

    public RecycledViewPool getRecycledViewPool() {
        return k.pool;
    }

    public void addItemDecoration(ItemDecorator decorator) {
        x.add(decorator);
        requestLayout();
    }

    public void addOnScrollListener(RecyclerScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** The holder bound to the given adapter position, or null when none is shown. */
    public ViewHolder2 findViewHolder(int position) {
        for (ViewHolder2 holder : holders) {
            if (holder.position == position && !holder.isRemoved()) {
                return holder;
            }
        }
        return null;
    }

    /** Rebinds every row from the adapter: the whole list is laid out, a child per item. */
    public void rebuild() {
        // Unlike the library, which binds only the rows that fit the viewport plus a small cache,
        // this creates or reuses a holder for every item, so the list holds one child view per
        // item.
        ArrayList<ViewHolder2> old = new ArrayList<>(holders);
        for (ViewHolder2 holder : holders) {
            removeViewInLayout(holder.itemView);
        }
        holders.clear();
        int count = u == null ? 0 : u.getItemCount();
        p0.itemCount = count;
        for (int position = 0; position < count; position++) {
            int type = u.getItemViewType(position);
            ViewHolder2 holder = null;
            for (int j = 0; j < old.size() && holder == null; j++) {
                if (old.get(j).itemViewType == type && old.get(j).boundAdapter == u) {
                    holder = old.remove(j);
                }
            }
            if (holder == null) {
                holder = k.getHolder(type);
            }
            if (holder == null) {
                holder = u.onCreateViewHolder(this, type);
                holder.itemViewType = type;
            }
            bind(holder, position);
            holders.add(holder);
            addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
        }
        for (ViewHolder2 holder : old) {
            k.recycleHolder(holder);
        }
        requestLayout();
        invalidate();
    }

    public void bind(ViewHolder2 holder, int position) {
        holder.position = position;
        holder.owningRecyclerView = this;
        holder.boundAdapter = u;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        CoordinatorLayoutParams params;
        if (lp instanceof CoordinatorLayoutParams) {
            params = (CoordinatorLayoutParams) lp;
        } else if (lp instanceof MarginLayoutParams) {
            params = new CoordinatorLayoutParams((MarginLayoutParams) lp);
        } else if (lp != null) {
            params = new CoordinatorLayoutParams(lp);
        } else {
            params = new CoordinatorLayoutParams(v.isVertical() ? -1 : -2, v.isVertical() ? -2 : -1);
        }
        params.behavior = holder;
        holder.itemView.setLayoutParams(params);
        u.onBindViewHolder(holder, position);
        holder.flags = (holder.flags | 1) & ~(2 | 4);
    }

    /** Called by the adapter when rows changed; a changed row is rebound in place. */
    public void onItemRangeChanged(int start, int count) {
        for (ViewHolder2 holder : holders) {
            if (holder.position >= start && holder.position < start + count) {
                bind(holder, holder.position);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = v.isVertical();
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int total = 0;
        int cross = 0;
        android.graphics.Rect offsets = new android.graphics.Rect();
        for (ViewHolder2 holder : holders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child.getLayoutParams();
            offsets.set(0, 0, 0, 0);
            for (Object decorator : x) {
                android.graphics.Rect r = new android.graphics.Rect();
                ((ItemDecorator) decorator).getItemOffsets(r, child);
                offsets.left += r.left; offsets.top += r.top; offsets.right += r.right; offsets.bottom += r.bottom;
            }
            lp.insetsBounds.set(offsets);
            int hMargins = lp.leftMargin + lp.rightMargin + offsets.left + offsets.right;
            int vMargins = lp.topMargin + lp.bottomMargin + offsets.top + offsets.bottom;
            int cw = vertical ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY), padH + hMargins, lp.width)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), hMargins, lp.width);
            int ch = vertical ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), vMargins, lp.height)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY), padV + vMargins, lp.height);
            child.measure(cw, ch);
            if (vertical) {
                total += child.getMeasuredHeight() + vMargins;
                cross = Math.max(cross, child.getMeasuredWidth() + hMargins);
            } else {
                total += child.getMeasuredWidth() + hMargins;
                cross = Math.max(cross, child.getMeasuredHeight() + vMargins);
            }
        }
        contentSize = total;
        int w = vertical ? cross + padH : total + padH;
        int h = vertical ? total + padV : cross + padV;
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = v.isVertical();
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        for (ViewHolder2 holder : holders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child.getLayoutParams();
            android.graphics.Rect o = lp.insetsBounds;
            if (vertical) {
                int top = pos + lp.topMargin + o.top;
                int left = getPaddingLeft() + lp.leftMargin + o.left;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                pos = top + child.getMeasuredHeight() + lp.bottomMargin + o.bottom;
            } else {
                int left = pos + lp.leftMargin + o.left;
                int top = getPaddingTop() + lp.topMargin + o.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                pos = left + child.getMeasuredWidth() + lp.rightMargin + o.right;
            }
        }
        int max = maxScroll();
        if (vertical && getScrollY() > max) {
            scrollTo(0, max);
        } else if (!vertical && getScrollX() > max) {
            scrollTo(max, 0);
        }
    }

    public int maxScroll() {
        boolean vertical = v.isVertical();
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentSize - viewport);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Object decorator : x) {
            ((ItemDecorator) decorator).onDraw(canvas, this);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The library calls onDrawOver from draw(), after foreground and scroll bars, and then
        // draws the edge glows. Here it runs inside dispatchDraw, so scroll bars paint above
        // decorations and the glows are never drawn.
        super.dispatchDraw(canvas);
        for (Object decorator : x) {
            ((ItemDecorator) decorator).onDrawOver(canvas, this);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!v.isVertical()) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (v.isVertical()) {
            return false;
        }
        return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float pos = v.isVertical() ? event.getY() : event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = pos;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(pos - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = v.isVertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastTouch - pos);
                lastTouch = pos;
                setScrollState(1);
                B0[0] = 0;
                B0[1] = 0;
                if (v.isVertical()) {
                    a0(0, delta, B0);
                    t(0, B0[1]);
                } else {
                    a0(delta, 0, B0);
                    t(B0[0], 0);
                }
                return true;
            // Up, cancel and any other action only set the idle state. Nothing tracks velocity, so
            // unlike the library a released drag never starts a fling and no edge glow is pulled.
            default:
                setScrollState(0);
                return true;
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        if (flinger == null) {
            flinger = new ViewFlinger(this);
        }
        flinger.fling(v.isVertical() ? 0 : dx, v.isVertical() ? dy : 0, Integer.MIN_VALUE, null);
    }

    public void scrollToPosition(int position) {
        ViewHolder2 holder = findViewHolder(position);
        if (holder != null) {
            if (v.isVertical()) {
                // LinearLayoutManager scrolls the least amount that makes the item visible. This
                // stub instead aligns the item's top with the padded top edge, clamped to
                // 0..maxScroll, and does nothing for a position with no holder.
                scrollTo(0, Math.min(maxScroll(), Math.max(0, holder.itemView.getTop() - getPaddingTop())));
            } else {
                scrollTo(Math.min(maxScroll(), Math.max(0, holder.itemView.getLeft() - getPaddingLeft())), 0);
            }
        }
    }

    public void smoothScrollToPosition(int position) {
        ViewHolder2 holder = findViewHolder(position);
        if (holder != null) {
            smoothScrollBy(holder.itemView.getLeft() - getPaddingLeft() - getScrollX(), holder.itemView.getTop() - getPaddingTop() - getScrollY());
        }
    }

    public void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        if (state != 2 && flinger != null) {
            flinger.scroller.abortAnimation();
        }
        for (Object listener : scrollListeners) {
            ((RecyclerScrollListener) listener).onStateChanged(state);
        }
    }

    /** Applies pending adapter updates; rows are rebuilt at once, so nothing waits here. */
    public void l() {
    }

    /** Nested pre-scroll: no nested parents, so nothing is consumed. */
    public boolean r(int dx, int dy, int type, int[] consumed, int[] offsetInWindow) {
        return false;
    }

    /** Releases the edge glows that the scroll moves away from. */
    public void k(int dx, int dy) {
        if (Q != null && dx > 0) Q.onRelease();
        if (S != null && dx < 0) S.onRelease();
        if (R != null && dy > 0) R.onRelease();
        if (T != null && dy < 0) T.onRelease();
    }

    /** Scrolls by as much of dx, dy as the content allows and stores what was consumed. */
    public void a0(int dx, int dy, int[] consumed) {
        int max = maxScroll();
        int cx = 0;
        int cy = 0;
        if (v.isVertical()) {
            cy = Math.max(-getScrollY(), Math.min(dy, max - getScrollY()));
        } else {
            cx = Math.max(-getScrollX(), Math.min(dx, max - getScrollX()));
        }
        // The library offsets its children and keeps View's own scrollX and scrollY at zero. This
        // stub moves the view's scroll position, so getScrollX and getScrollY carry the list
        // offset.
        scrollBy(cx, cy);
        if (consumed != null) {
            consumed[0] = cx;
            consumed[1] = cy;
        }
    }

    /** Nested scroll after the own step: no nested parents. */
    public void s(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
    }

    /** Tells the scroll listeners that the list moved. */
    public void t(int dx, int dy) {
        for (Object listener : new ArrayList(scrollListeners)) {
            ((RecyclerScrollListener) listener).onScrolled(this, dx, dy);
        }
    }

    /**
     * The library makes each glow through its EdgeEffectFactory and sizes it from the padded width
     * and height. This returns an existing effect as is, or a new unsized one.
     */
    public EdgeEffect edge(EdgeEffect effect) {
        return effect != null ? effect : new EdgeEffect(getContext());
    }

    public void v() {
        Q = edge(Q);
    }

    public void w() {
        S = edge(S);
    }

    public void x() {
        R = edge(R);
    }

    public void u() {
        T = edge(T);
    }

    /** Ends a nested scroll of the given type: no nested parents. */
    public void f0(int type) {
    }

    public void d0() {
    }

    public void e0(boolean performLayout) {
        if (performLayout) {
            requestLayout();
        }
    }

    /** The state a layout pass reads: the adapter's item count. */
    public static final class State {
        public int itemCount;

        public int b() {
            return itemCount;
        }
    }

    /** Positions the rows; the stand-in lays them out in one line along its orientation. */
    public abstract static class LayoutManager {
        public SmoothScroller e;
        public RecyclerView recyclerView;

        public abstract boolean isVertical();
    }

    /** Holders kept for reuse, per view type: each type's SampleBuffer holds up to bufferSize of them. */
    public static final class RecycledViewPool {
        public final android.util.SparseArray<SampleBuffer> scrap = new android.util.SparseArray<>();

        public SampleBuffer a(int viewType) {
            SampleBuffer buffer = scrap.get(viewType);
            if (buffer == null) {
                buffer = new SampleBuffer();
                scrap.put(viewType, buffer);
            }
            return buffer;
        }

        public ViewHolder2 get(int viewType) {
            ArrayList list = a(viewType).samples;
            return list.isEmpty() ? null : (ViewHolder2) list.remove(list.size() - 1);
        }

        public void put(ViewHolder2 holder) {
            SampleBuffer buffer = a(holder.itemViewType);
            if (buffer.samples.size() < buffer.bufferSize) {
                holder.resetInternal();
                buffer.samples.add(holder);
            }
        }

        public void clear() {
            scrap.clear();
        }
    }
}
