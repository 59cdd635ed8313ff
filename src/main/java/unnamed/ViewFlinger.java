/*
 * Animates a scroll of a RecyclerView frame by frame with an OverScroller. fling starts the
 * scroller from 0,0 and posts this runnable. Each run reads the scroller's new position, turns the
 * change since the last frame into a delta, offers it to r, k, a0 and s in turn, and reposts
 * itself while motion remains. awaitingRun and postponed work together: a post request made while
 * run is executing is only recorded, and run reposts once at its end.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ViewFlinger implements Runnable {
    public boolean awaitingRun;
    public Interpolator interpolator;
    public int lastX;
    public int lastY;
    public boolean postponed;
    public final RecyclerView recyclerView;
    public OverScroller scroller;

    public ViewFlinger(final RecyclerView recyclerView) {
        // K0 is the default interpolator, and fling falls back to it when passed null.
        this.interpolator = RecyclerView.K0;
        this.awaitingRun = false;
        this.postponed = false;
        this.recyclerView = recyclerView;
        this.scroller = new OverScroller(recyclerView.getContext(), this.interpolator);
    }

    public final void postIfNeeded() {
        // While run is executing, the post is deferred by setting postponed and run reposts at its
        // end, so at most one callback is pending.
        if (this.awaitingRun) {
            this.postponed = true;
            return;
        }
        final RecyclerView recyclerView = this.recyclerView;
        recyclerView.removeCallbacks(this);
        final WeakHashMap a = ViewCompat.viewPropertyMap;
        recyclerView.postOnAnimation(this);
    }

    public final void fling(final int dx, final int dy, int duration, Interpolator interpolator) {
        final RecyclerView recyclerView = this.recyclerView;
        if (duration == Integer.MIN_VALUE) {
            // Derive the duration from the distance along the dominant axis relative to the view size.
            final int absDx = Math.abs(dx);
            final int absDy = Math.abs(dy);
            // Ties go to the vertical axis. For example, dx 0 and dy 1500 on a 1000 px tall view
            // give (1500 / 1000 + 1) * 300 = 750 ms, and dy 6000 gives 2100, capped to 2000. A
            // zero-size view divides to infinity and is capped at 2000, while 0 / 0 gives NaN,
            // which casts to 0 ms.
            final boolean horizontal = absDx > absDy;
            duration = Math.min((int) (((float) (horizontal ? absDx : absDy)
                    / (horizontal ? recyclerView.getWidth() : recyclerView.getHeight()) + 1.0f) * 300.0f), 2000);
        }
        if (interpolator == null) {
            interpolator = RecyclerView.K0;
        }
        // The scroller is rebuilt only when the interpolator differs by identity; a new
        // OverScroller drops any motion in progress, which startScroll replaces anyway.
        if (this.interpolator != interpolator) {
            this.interpolator = interpolator;
            this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
        }
        // startScroll begins at 0,0, so the last position is reset to measure each frame's delta
        // from the origin.
        this.lastY = 0;
        this.lastX = 0;
        recyclerView.setScrollState(2);
        this.scroller.startScroll(0, 0, dx, dy, duration);
        this.postIfNeeded();
    }

    @Override
    public final void run() {
        final RecyclerView recyclerView = this.recyclerView;
        final int[] consumed = recyclerView.B0;
        // Without v the fling stops: the pending callback is removed and the scroller is aborted,
        // while awaitingRun and the scroll state are left unchanged.
        if (recyclerView.v == null) {
            recyclerView.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }
        this.postponed = false;
        // awaitingRun is set before any of the calls below, so postIfNeeded calls made during this
        // run only mark postponed.
        this.awaitingRun = true;
        recyclerView.l();
        final OverScroller scroller = this.scroller;
        // computeScrollOffset returns false once the scroller has finished, which skips straight
        // to the closing steps.
        if (scroller.computeScrollOffset()) {
            final int currX = scroller.getCurrX();
            final int currY = scroller.getCurrY();
            // For example, lastX 100 and currX 140 give a delta of 40 for this frame.
            int unconsumedX = currX - this.lastX;
            int unconsumedY = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;
            final int[] preScrollConsumed = recyclerView.B0;
            preScrollConsumed[0] = 0;
            preScrollConsumed[1] = 0;
            // consumed and preScrollConsumed are both B0, so when r returns true the amounts it
            // wrote there are subtracted from the delta.
            if (recyclerView.r(unconsumedX, unconsumedY, 1, preScrollConsumed, null)) {
                unconsumedX -= consumed[0];
                unconsumedY -= consumed[1];
            }
            // Mode 2 is View.OVER_SCROLL_NEVER, and in that mode k is not called.
            if (recyclerView.getOverScrollMode() != 2) {
                recyclerView.k(unconsumedX, unconsumedY);
            }
            int consumedX;
            int consumedY;
            if (recyclerView.u != null) {
                consumed[0] = 0;
                consumed[1] = 0;
                recyclerView.a0(unconsumedX, unconsumedY, consumed);
                consumedX = consumed[0];
                consumedY = consumed[1];
                unconsumedX -= consumedX;
                unconsumedY -= consumedY;
                final SmoothScroller smoothScroller = recyclerView.v.e;
                if (smoothScroller != null && !smoothScroller.d && smoothScroller.e) {
                    final int count = recyclerView.p0.b();
                    // With no items, i() is called. Otherwise a is clamped to the last index
                    // before g, so a count of 5 with a at 7 sets a to 4.
                    if (count == 0) {
                        smoothScroller.i();
                    }
                    else if (smoothScroller.a >= count) {
                        smoothScroller.a = count - 1;
                        smoothScroller.g(consumedX, consumedY);
                    }
                    else {
                        smoothScroller.g(consumedX, consumedY);
                    }
                }
            }
            else {
                consumedX = 0;
                consumedY = 0;
            }
            if (!recyclerView.x.isEmpty()) {
                recyclerView.invalidate();
            }
            // B0 is zeroed again and reused for s, so consumed now holds what s wrote, and
            // remainingX and remainingY are the delta left after it.
            final int[] postScrollConsumed = recyclerView.B0;
            postScrollConsumed[0] = 0;
            postScrollConsumed[1] = 0;
            recyclerView.s(consumedX, consumedY, unconsumedX, unconsumedY, null, 1, postScrollConsumed);
            final int remainingX = unconsumedX - consumed[0];
            final int remainingY = unconsumedY - consumed[1];
            if (consumedX != 0 || consumedY != 0) {
                recyclerView.t(consumedX, consumedY);
            }
            if (!RecyclerView.c(recyclerView)) {
                recyclerView.invalidate();
            }
            final boolean finishedX = scroller.getCurrX() == scroller.getFinalX();
            final boolean finishedY = scroller.getCurrY() == scroller.getFinalY();
            // Motion continues only while the scroller runs and some axis is short of its final
            // position with its whole delta used. If every axis is either at its final position or
            // has a non-zero remainder, the fling ends.
            final boolean keepScrolling = !scroller.isFinished()
                    && (!finishedX && remainingX == 0 || !finishedY && remainingY == 0);
            final SmoothScroller smoothScroller = recyclerView.v.e;
            if (smoothScroller != null && smoothScroller.d || keepScrolling) {
                // awaitingRun is still true here, so this call only sets postponed, and the actual
                // repost happens at the end of run.
                this.postIfNeeded();
                final ScrollCallback scrollCallback = recyclerView.n0;
                if (scrollCallback != null) {
                    scrollCallback.onScrolled(recyclerView, consumedX, consumedY);
                }
            }
            else {
                if (recyclerView.getOverScrollMode() != 2) {
                    // The velocity sign follows the remainder on each axis, with one magnitude for
                    // both. For example, remainingX -12, remainingY 0 and velocity 3000 give
                    // velocityX -3000, so only Q receives onAbsorb(3000), and only if Q is
                    // finished.
                    final int velocity = (int) scroller.getCurrVelocity();
                    int velocityX;
                    if (remainingX < 0) {
                        velocityX = -velocity;
                    }
                    else if (remainingX > 0) {
                        velocityX = velocity;
                    }
                    else {
                        velocityX = 0;
                    }
                    int velocityY;
                    if (remainingY < 0) {
                        velocityY = -velocity;
                    }
                    else if (remainingY > 0) {
                        velocityY = velocity;
                    }
                    else {
                        velocityY = 0;
                    }
                    if (velocityX < 0) {
                        recyclerView.v();
                        if (recyclerView.Q.isFinished()) {
                            recyclerView.Q.onAbsorb(-velocityX);
                        }
                    }
                    else if (velocityX > 0) {
                        recyclerView.w();
                        if (recyclerView.S.isFinished()) {
                            recyclerView.S.onAbsorb(velocityX);
                        }
                    }
                    if (velocityY < 0) {
                        recyclerView.x();
                        if (recyclerView.R.isFinished()) {
                            recyclerView.R.onAbsorb(-velocityY);
                        }
                    }
                    else if (velocityY > 0) {
                        recyclerView.u();
                        if (recyclerView.T.isFinished()) {
                            recyclerView.T.onAbsorb(velocityY);
                        }
                    }
                    if (velocityX != 0 || velocityY != 0) {
                        final WeakHashMap a = ViewCompat.viewPropertyMap;
                        recyclerView.postInvalidateOnAnimation();
                    }
                }
                final NestedScrollHelper o0 = recyclerView.o0;
                final int[] cache = (int[]) o0.cache;
                if (cache != null) {
                    // o0's cache is filled with -1 and nestedCount is reset whenever the fling
                    // ends on this path.
                    Arrays.fill(cache, -1);
                }
                o0.nestedCount = 0;
            }
        }
        final SmoothScroller smoothScroller = recyclerView.v.e;
        // After each frame, g(0, 0) is called when d is set, even if the scroller has finished.
        if (smoothScroller != null && smoothScroller.d) {
            smoothScroller.g(0, 0);
        }
        // awaitingRun is cleared before postponed is checked, and the repost is then done inline;
        // scroll state 0 and f0(1) follow only when nothing was reposted.
        this.awaitingRun = false;
        if (this.postponed) {
            recyclerView.removeCallbacks(this);
            final WeakHashMap a = ViewCompat.viewPropertyMap;
            recyclerView.postOnAnimation(this);
            return;
        }
        recyclerView.setScrollState(0);
        recyclerView.f0(1);
    }
}
