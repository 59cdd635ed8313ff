/*
 * Queues item changes and removals in pending lists and animates views by clearing translation and
 * fading alpha to a target. isRunning reports work while any pending list, batch list or removal
 * list is non-empty.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The list's item animator: removals fade out, moves slide back into place, changes cross-fade and
 * additions fade in. Work waits in the pending lists until runPendingAnimations (RecyclerRunnable)
 * starts it in batches.
 */
public class ItemAnimatorImpl extends ItemAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList additionsLists = new ArrayList();
    public final ArrayList movesLists = new ArrayList();
    public final ArrayList changesLists = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();

    public ItemAnimatorImpl() {
        // runBatch passes the add, move and change durations to animate.
        addDuration = 120;
        removeDuration = 120;
        moveDuration = 250;
        changeDuration = 250;
    }

    @Override
    public boolean animateChange(ViewHolder2 oldHolder, ViewHolder2 newHolder, PointCoordinates preInfo, PointCoordinates postInfo) {
        // The change only waits in pendingChanges; nothing moves until runPendingAnimations.
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Nothing starts while no callback is attached, since the runner needs the callback's
        // RecyclerView.
        if (callback != null) {
            new RecyclerRunnable(callback.recyclerView, 1).run();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !additionsLists.isEmpty() || !movesLists.isEmpty()
                || !changesLists.isEmpty() || !removeAnimations.isEmpty();
    }

    @Override
    public void animateRemove(ViewHolder2 holder) {
        pendingRemovals.add(holder);
    }

    /** Starts a batch taken from the pending lists: kind 0 moves, 1 changes, 2 additions. */
    public void runBatch(ArrayList batch, int kind) {
        for (Object item : batch) {
            if (kind == 0) {
                animate(((MoveInfo) item).holder, moveDuration, 1.0f);
            } else if (kind == 1) {
                ChangeInfo change = (ChangeInfo) item;
                animate(change.holder, changeDuration, 0.0f);
                // When the new holder is a different view, it is made transparent first so it
                // fades in from 0 while the old view fades to 0.
                if (change.newHolder != null && change.newHolder != change.holder) {
                    change.newHolder.itemView.setAlpha(0.0f);
                    animate(change.newHolder, changeDuration, 1.0f);
                }
            } else {
                animate((ViewHolder2) item, addDuration, 1.0f);
            }
        }
        // The batch is emptied and dropped from its list of batches; left there, it would keep
        // isRunning true.
        batch.clear();
        (kind == 0 ? movesLists : kind == 1 ? changesLists : additionsLists).remove(batch);
    }

    private void animate(ViewHolder2 holder, long duration, float alpha) {
        View view = holder.itemView;
        android.view.ViewPropertyAnimator animation = view.animate();
        // Clearing translation makes moved views slide back to their laid-out place, and a
        // RemoveAnimatorListener is given the holder, animator and view to handle the end.
        animation.translationX(0.0f).translationY(0.0f).alpha(alpha).setDuration(duration)
                .setListener(new RemoveAnimatorListener(this, holder, animation, view)).start();
    }
}
