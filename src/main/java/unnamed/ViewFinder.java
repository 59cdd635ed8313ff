/*
 * Looks up views by id under a root's children, and runs a suspend block once its lifecycle owner
 * is started.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view of a binding by id among the children of its root.
 */
public final class ViewFinder {
    public static View findChildViewById(View root, int id) {
        // A root that is not a ViewGroup has no children, so nothing is found.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Only the children are searched, never the root itself, and the first child in order
        // whose subtree holds the id wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View findById(View root, int id) {
        return findChildViewById(root, id);
    }

    /** Runs the block for the owner's started lifecycle; it is launched once the owner starts. */
    public static Object runWithLifecycle(Object owner, SuspendFunction2 block, Continuation continuation) {
        // The owner must be a LifecycleHost, or this cast fails.
        LifecycleRegistry lifecycle = ((LifecycleHost) owner).getLifecycle();
        // An owner already started runs the block now, and its result, which may itself be
        // COROUTINE_SUSPENDED, goes straight to the caller.
        if (lifecycle.getCurrentState().isAtLeast(LifecycleState.STARTED)) {
            return block.invoke(owner, continuation);
        }
        lifecycle.addObserver(new LifecycleEventListener() {
            @Override
            public void onStateChanged(LifecycleHost host, LifecycleEvent event) {
                if (event == LifecycleEvent.ON_START) {
                    // The observer removes itself before running the block, so a later ON_START
                    // cannot run it again.
                    lifecycle.removeObserver(this);
                    Object result = block.invoke(owner, continuation);
                    // A block that finished without suspending has no one to resume the caller, so
                    // its result is handed on here; a suspended block resumes the continuation
                    // itself.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        continuation.resumeWith(result);
                    }
                }
            }
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
