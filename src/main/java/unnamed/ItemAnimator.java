/*
 * The base for RecyclerView item animators. Subclasses supply the animation work, while
 * clearAnimatingView is the shared end-of-animation path back into the RecyclerView. It makes the
 * holder recyclable, clears its shadow links and, when the view is a hidden child, removes it and
 * recycles its holder. notifyOwner separately passes a still-valid holder to its RecyclerView.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimator {
    /**
     * The link to the RecyclerView. clearAnimatingView does nothing while it is null.
     */
    public RecyclerViewCallback callback;
    public ArrayList recyclerViewHolder;
    public long addDuration;
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;

    /**
     * Hands a still valid holder to its owning RecyclerView, if it has one.
     */
    public static void notifyOwner(ViewHolder2 viewHolder) {
        // A holder with flag bit 4 set is skipped the same way as an invalid one. Only a holder
        // that is attached to a RecyclerView is passed to its F.
        int flags = viewHolder.flags;
        if (!viewHolder.isInvalid() && (flags & 4) == 0) {
            RecyclerView recyclerView = viewHolder.owningRecyclerView;
            if (recyclerView != null) {
                recyclerView.F(viewHolder);
            }
        }
    }

    public abstract boolean animateChange(ViewHolder2 oldHolder, ViewHolder2 newHolder, PointCoordinates preInfo, PointCoordinates postInfo);

    public abstract void runPendingAnimations();

    /**
     * Called when the holder's animation has ended: makes it recyclable again and
     * removes its view from the hidden children, recycling it if it was removed there.
     */
    public final void clearAnimatingView(ViewHolder2 viewHolder) {
        RecyclerViewCallback callback = this.callback;
        if (callback != null) {
            RecyclerView recyclerView = callback.recyclerView;
            View view = viewHolder.itemView;
            viewHolder.setIsRecyclable(true);
            // A holder with a shadowed holder but no shadowing one drops its shadowed link. The
            // shadowing link is always cleared.
            if (viewHolder.shadowedHolder != null && viewHolder.shadowingHolder == null) {
                viewHolder.shadowedHolder = null;
            }
            viewHolder.shadowingHolder = null;
            // With flag 0x10 set, the view-removal block is skipped, but the holder was still made
            // recyclable above.
            if ((viewHolder.flags & 0x10) == 0) {
                boolean removed;
                ViewRecycler recycler = recyclerView.k;
                // d0 and e0 bracket the removal, and e0 gets true only when the view was not
                // removed.
                recyclerView.d0();
                CoreInfo childHelper = recyclerView.n;
                ChildBucket bucket = (ChildBucket) childHelper.bucket;
                RecyclerViewCallback parent = (RecyclerViewCallback) childHelper.parent;
                int indexOfChild = parent.recyclerView.indexOfChild(view);
                // An index of -1 means the view is no longer a child. It is unhidden, still counts
                // as removed and its holder is recycled.
                if (indexOfChild == -1) {
                    childHelper.unhideView(view);
                    removed = true;
                } else if (bucket.get(indexOfChild)) {
                    bucket.remove(indexOfChild);
                    childHelper.unhideView(view);
                    parent.removeViewAt(indexOfChild);
                    removed = true;
                } else {
                    removed = false;
                }
                if (removed) {
                    ViewHolder2 viewHolder2 = RecyclerView.I(view);
                    recycler.removeFromScrap(viewHolder2);
                    recycler.recycleHolder(viewHolder2);
                }
                recyclerView.e0(!removed);
                // A view that was not removed here but is temporarily detached is removed as a
                // detached view, with animate false.
                if (!removed && viewHolder.isTmpDetached()) {
                    recyclerView.removeDetachedView(view, false);
                }
            }
        }
    }

    public abstract boolean isRunning();

    public abstract void animateRemove(ViewHolder2 holder);
}
