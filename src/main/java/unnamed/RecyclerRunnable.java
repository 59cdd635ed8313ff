/*
 * Runs one of two RecyclerView jobs picked by mode. Mode 0 acts only when C is set and no layout
 * is requested; it then chooses between requestLayout, setting E, or calling l(), based on A and
 * F. Any other mode starts every pending item animation of the view's ItemAnimatorImpl in stages:
 * removals first, moves and changes after the removal time, and additions after those. It then
 * clears v0.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerRunnable implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;

    public RecyclerRunnable(RecyclerView recyclerView, int i) {
        this.mode = i;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final RecyclerView recyclerView = this.recyclerView;
        switch (this.mode) {
            case 0:
                // A is tested before F, so E is set only when A and F are both true, and l() runs
                // only when A is true and F is false.
                if (recyclerView.C && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.A) {
                        recyclerView.requestLayout();
                        break;
                    } else if (recyclerView.F) {
                        recyclerView.E = true;
                        break;
                    } else {
                        recyclerView.l();
                        break;
                    }
                }
                break;
            default:
                ItemAnimator itemAnimator = recyclerView.U;
                if (itemAnimator != null) {
                    // The cast assumes the animator is an ItemAnimatorImpl; any other ItemAnimator
                    // throws ClassCastException here.
                    ItemAnimatorImpl defaultItemAnimator = (ItemAnimatorImpl) itemAnimator;
                    long removeDuration = defaultItemAnimator.removeDuration;
                    ArrayList arrayList = defaultItemAnimator.pendingRemovals;
                    // All four emptiness checks are taken before any list is cleared, so the later
                    // delay choices reflect what was pending when this run began.
                    boolean removalsEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = defaultItemAnimator.pendingMoves;
                    boolean movesEmpty = arrayList2.isEmpty();
                    ArrayList arrayList3 = defaultItemAnimator.pendingChanges;
                    boolean changesEmpty = arrayList3.isEmpty();
                    ArrayList arrayList4 = defaultItemAnimator.pendingAdditions;
                    boolean additionsEmpty = arrayList4.isEmpty();
                    // With nothing pending, no animation starts, but v0 is still cleared below.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        int size = arrayList.size();
                        int index = 0;
                        while (index < size) {
                            ViewHolder2 viewHolder2 = (ViewHolder2) arrayList.get(index);
                            index++;
                            View view = viewHolder2.itemView;
                            ViewPropertyAnimator viewPropertyAnimatorAnimate = view.animate();
                            // The holder is tracked in removeAnimations before its fade starts;
                            // the fade runs alpha to 0 over removeDuration and ends in
                            // RemoveAnimatorListener.
                            defaultItemAnimator.removeAnimations.add(viewHolder2);
                            viewPropertyAnimatorAnimate.setDuration(removeDuration).alpha(0.0f).setListener(new RemoveAnimatorListener(defaultItemAnimator, viewHolder2, viewPropertyAnimatorAnimate, view)).start();
                        }
                        arrayList.clear();
                        if (!movesEmpty) {
                            // Moves are copied into a batch list kept in movesLists and the
                            // pending list is then cleared, so moves queued later start a separate
                            // batch.
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            defaultItemAnimator.movesLists.add(arrayList5);
                            arrayList2.clear();
                            DispatchRunnable dispatchRunnable = new DispatchRunnable(defaultItemAnimator, arrayList5, 0);
                            // Moves wait removeDuration only if removals were started in this run,
                            // and that wait is posted on the first moved holder's view; otherwise
                            // they dispatch at once.
                            if (!removalsEmpty) {
                                View view2 = ((MoveInfo) arrayList5.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewCompat.viewPropertyMap;
                                view2.postOnAnimationDelayed(dispatchRunnable, removeDuration);
                            } else {
                                dispatchRunnable.run();
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            // Changes follow the same batch pattern with DispatchRunnable selector
                            // 1 and the same wait on removals.
                            defaultItemAnimator.changesLists.add(arrayList6);
                            arrayList3.clear();
                            DispatchRunnable dispatchRunnable2 = new DispatchRunnable(defaultItemAnimator, arrayList6, 1);
                            if (!removalsEmpty) {
                                View view3 = ((ChangeInfo) arrayList6.get(0)).holder.itemView;
                                WeakHashMap weakHashMap2 = ViewCompat.viewPropertyMap;
                                view3.postOnAnimationDelayed(dispatchRunnable2, removeDuration);
                            } else {
                                dispatchRunnable2.run();
                            }
                        }
                        if (!additionsEmpty) {
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            defaultItemAnimator.additionsLists.add(arrayList7);
                            arrayList4.clear();
                            DispatchRunnable dispatchRunnable3 = new DispatchRunnable(defaultItemAnimator, arrayList7, 2);
                            // Additions wait for the removals plus the longer of the move and
                            // change times, because moves and changes run together. For example,
                            // removals of 120 ms, moves of 250 ms and changes of 180 ms give 120 +
                            // 250 = 370 ms. With none of the three pending, additions run
                            // immediately.
                            if (!removalsEmpty || !movesEmpty || !changesEmpty) {
                                long moveDelay = 0;
                                long removeDelay = removalsEmpty ? 0L : removeDuration;
                                if (!movesEmpty) {
                                    moveDelay = defaultItemAnimator.moveDuration;
                                }
                                long changeDelay = !changesEmpty ? defaultItemAnimator.changeDuration : 0L;
                                long longestDelay = Math.max(moveDelay, changeDelay);
                                View view4 = ((ViewHolder2) arrayList7.get(0)).itemView;
                                WeakHashMap weakHashMap3 = ViewCompat.viewPropertyMap;
                                view4.postOnAnimationDelayed(dispatchRunnable3, longestDelay + removeDelay);
                            } else {
                                dispatchRunnable3.run();
                            }
                        }
                    }
                }
                // This line is reached with or without an animator, so every default-mode run
                // resets v0.
                recyclerView.v0 = false;
                break;
        }
    }
}
