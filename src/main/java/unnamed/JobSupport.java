/*
 * Implements a job's life cycle: the state is an IncompleteState (active, completing, rootCause,
 * registered nodes) until the job completes, and then the final value or failure. Cancelling
 * stores the first cause, runs the nodes registered for cancelling, and tells the parent link.
 * Completing stores the proposed result, waits until every child has completed, then sets the
 * final state and runs the remaining nodes. Children attach to the parent as CancelHandler nodes,
 * which stay registered during cancelling so the parent can still wait for them. State changes
 * happen under the job's lock; hooks and nodes run after it is released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletionHandlerException;

/**
 * The app's job: starts, cancels (itself and its children, running the handlers registered for
 * cancelling), waits for its children and then completes, running its completion handlers.
 * The state is an IncompleteState until the job completes; then it is the result, or a
 * CompletedExceptionally. Changes are made under the job's lock, handlers run outside it.
 */
public abstract class JobSupport extends JobChildHandle implements CancellableJob {
    /** Handed back when a handler ran at once or the job is already complete. */
    public static final CompletionHandle NON_DISPOSABLE = () -> {};

    /**
     * Read without the lock by the state queries and written only under it, last of all in
     * finishCompletion once the final state is known.
     */
    private volatile Object state;
    /**
     * Holds the result passed to tryMakeCompleting, or the failure of a cancel that completes at
     * once; it is kept under the lock until finishCompletion turns it into the final state.
     */
    private Object proposedState;

    /**
     * A job created with active false does nothing until start or startState switches it on.
     */
    public JobSupport(boolean active) {
        this.state = new IncompleteState(active);
    }

    // ---- context element

    @Override
    public DataStoreKey getKey() {
        return JobKey.INSTANCE;
    }

    // ---- state

    public final Object getState() {
        return state;
    }

    public final Object currentState() {
        return state;
    }

    /**
     * Checks only the active flag, which completing, and a cancel that completes at once, also
     * set.
     */
    @Override
    public boolean isActive() {
        Object s = state;
        return s instanceof IncompleteState && ((IncompleteState) s).isActive();
    }

    public final boolean isCompleted() {
        return !(state instanceof IncompleteState);
    }

    public final boolean isCompletedInternally() {
        return isCompleted();
    }

    public final boolean isCancelled() {
        Object s = state;
        return s instanceof FailedState || (s instanceof IncompleteState && ((IncompleteState) s).rootCause != null);
    }

    /** Starts a job created not active. Returns 1 when this call started it, else 0. */
    public final int startState(Object expected) {
        // Returns 0 when the state has moved on since expected was read, the job has completed, or
        // it is already active; onStart runs outside the lock, and only for the call that flipped
        // the flag.
        synchronized (this) {
            Object s = state;
            if (s != expected || !(s instanceof IncompleteState) || ((IncompleteState) s).active) {
                return 0;
            }
            ((IncompleteState) s).active = true;
        }
        onStart();
        return 1;
    }

    public final boolean start() {
        return startState(state) == 1;
    }

    public void onStart() {}

    // ---- parent and children

    public final void initParentJob(Job parent) {
        // A parent that is not a JobSupport, null included, leaves no link.
        if (!(parent instanceof JobSupport)) {
            handles.set(this, NON_DISPOSABLE);
            return;
        }
        JobSupport parentJob = (JobSupport) parent;
        // Attaching a child starts a parent that was created not active.
        parentJob.start();
        CompletionHandle handle = parentJob.attachChild(this);
        handles.set(this, handle);
        // The child may have completed meanwhile; disposing the handle then removes its node so
        // the parent does not keep it.
        if (isCompleted()) {
            handle.dispose();
            handles.set(this, NON_DISPOSABLE);
        }
    }

    public final CompletionHandle attachChild(JobSupport child) {
        // Registered for cancelling so the child hears of it at once; if the parent is already
        // cancelling or complete, the handler runs now and NON_DISPOSABLE comes back.
        return invokeOnCompletionInternal(true, true, new CancelHandler(child));
    }

    /** The parent started cancelling: this job is cancelled with the parent's cause. */
    public final void parentCancelled(JobSupport parent) {
        notifyCancelled(parent.getChildCancellationCause());
    }

    private CancellationException getChildCancellationCause() {
        Object s = state;
        Throwable cause = s instanceof IncompleteState ? ((IncompleteState) s).rootCause
                : s instanceof FailedState ? ((FailedState) s).cause : null;
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        // A cause that is not a cancellation gets wrapped. Example: a parent whose final
        // FailedState holds an IOException gives a CancellationException "Parent job is Cancelled"
        // with that IOException as its cause.
        return newCancellation("Parent job is " + stateString(s), cause);
    }

    /** A child failed; returns whether this job took the failure over. */
    public boolean notifyChildCancelled(Throwable cause) {
        // A child's plain cancellation is accepted without cancelling this job. Any other failure
        // cancels this job, and it counts as taken over only when this job had not completed and
        // handlesException agrees.
        if (cause instanceof CancellationException) {
            return true;
        }
        return notifyCancelled(cause) && handlesException();
    }

    public boolean handlesException() {
        return true;
    }

    // ---- cancelling

    @Override
    public void cancel(CancellationException cause) {
        // A null cause becomes a CancellationException such as "JobImpl was cancelled".
        cancelState(cause != null ? cause : newCancellation(nameString(), null));
    }

    public void cancelState(CancellationException cause) {
        notifyCancelled(cause);
    }

    public final boolean cancelWith(Throwable cause) {
        return notifyCancelled(cause);
    }

    /** Whether cancelling completes the job at once, as for a job without a body. */
    public boolean onCancelComplete() {
        return false;
    }

    /** Starts cancelling with cause; returns false when the job had completed. */
    public final boolean notifyCancelled(Throwable cause) {
        if (cause == null) {
            cause = newCancellation(nameString(), null);
        }
        ArrayList<JobNode> toRun = new ArrayList<>();
        boolean completeNow;
        synchronized (this) {
            Object s = state;
            if (!(s instanceof IncompleteState)) {
                return false;
            }
            IncompleteState incomplete = (IncompleteState) s;
            // Only the first cause is kept; a later cancel of a job that is already cancelling
            // returns true and changes nothing.
            if (incomplete.rootCause != null) {
                return true;
            }
            // Completes at once when nothing is completing the job and it either never started or
            // has no body to wait for (onCancelComplete, as in JobImpl); the failure then becomes
            // the proposed state.
            completeNow = !incomplete.completing && (!incomplete.active || onCancelComplete());
            incomplete.rootCause = cause;
            if (completeNow) {
                incomplete.completing = true;
                incomplete.active = true;
                proposedState = new CompletedFailure(cause, false);
            }
            // Nodes waiting for cancelling are collected to run. All but CancelHandlers are
            // removed so they do not run again at completion; children stay listed so
            // waitForChildren still finds them.
            for (Iterator<JobNode> it = incomplete.nodes.iterator(); it.hasNext(); ) {
                JobNode node = it.next();
                if (node.onCancelling) {
                    toRun.add(node);
                    if (!(node instanceof CancelHandler)) {
                        it.remove();
                    }
                }
            }
        }
        // The hook, the parent and the nodes are called after the lock is released, in this order.
        onCancelling(cause);
        cancelParent(cause);
        runNodes(toRun, cause);
        // While a child is still running, that child's ChildCompletion finishes the job later
        // instead.
        if (completeNow && !waitForChildren()) {
            finishCompletion();
        }
        return true;
    }

    public void onCancelling(Throwable cause) {}

    /**
     * Returns true when the parent link took the failure, or when the cause is a plain
     * cancellation, which needs no handling; without a ChildLink, only the second case counts.
     */
    private boolean cancelParent(Throwable cause) {
        boolean isCancellation = cause instanceof CancellationException;
        Object parent = handles.get(this);
        if (!(parent instanceof ChildLink)) {
            return isCancellation;
        }
        return ((ChildLink) parent).childCancelled(cause) || isCancellation;
    }

    public CancellationException getFailure() {
        Object s = state;
        if (s instanceof IncompleteState) {
            Throwable root = ((IncompleteState) s).rootCause;
            // A new or active job has no failure to report.
            if (root == null) {
                throw new IllegalStateException("Job is still new or active: " + this);
            }
            return toCancellation(root, nameString() + " is cancelling");
        }
        if (s instanceof FailedState) {
            return toCancellation(((FailedState) s).cause, null);
        }
        return newCancellation(getClass().getSimpleName() + " has completed normally", null);
    }

    public final CancellationException getCancellationException() {
        return getFailure();
    }

    private CancellationException toCancellation(Throwable cause, String message) {
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        return newCancellation(message != null ? message : nameString(), cause);
    }

    public static CancellationException newCancellation(String message, Throwable cause) {
        CancellationException e = new CancellationException(message);
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    // ---- completing

    /**
     * Completes with proposed (a value or a CompletedExceptionally). Returns the final state, or
     * StateConstants.PENDING while children are still running.
     */
    public final Object tryMakeCompleting(Object proposed) {
        Throwable failure = null;
        synchronized (this) {
            Object s = state;
            // Completing twice throws, even while the first completion is still waiting for
            // children.
            if (!(s instanceof IncompleteState) || ((IncompleteState) s).completing) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
            }
            IncompleteState incomplete = (IncompleteState) s;
            incomplete.completing = true;
            incomplete.active = true;
            proposedState = proposed;
            // A failing result cancels the job with its cause unless the job is already
            // cancelling, so children and cancelling nodes hear of the failure before the wait.
            if (proposed instanceof FailedState && incomplete.rootCause == null) {
                failure = ((FailedState) proposed).cause;
            }
        }
        if (failure != null) {
            startCancellingOnFailure(failure);
        }
        // PENDING means a ChildCompletion will call finishCompletion and afterCompletion once the
        // last child completes.
        if (waitForChildren()) {
            return StateConstants.PENDING;
        }
        return finishCompletion();
    }

    private void startCancellingOnFailure(Throwable cause) {
        ArrayList<JobNode> toRun = new ArrayList<>();
        synchronized (this) {
            IncompleteState incomplete = (IncompleteState) state;
            // A cancel that got in between keeps its earlier cause.
            if (incomplete.rootCause != null) {
                return;
            }
            incomplete.rootCause = cause;
            for (Iterator<JobNode> it = incomplete.nodes.iterator(); it.hasNext(); ) {
                JobNode node = it.next();
                if (node.onCancelling) {
                    toRun.add(node);
                    if (!(node instanceof CancelHandler)) {
                        it.remove();
                    }
                }
            }
        }
        onCancelling(cause);
        cancelParent(cause);
        runNodes(toRun, cause);
    }

    /** Registers on the first running child; returns false when no child is running. */
    private boolean waitForChildren() {
        // Children are copied under the lock and registered on outside it, one at a time. A
        // completed child answers NON_DISPOSABLE without running the node; a running child keeps
        // the node, which stops the search. Example: with child A done and child B running, the
        // result is true; when B completes, the next call finds both done and returns false.
        ArrayList<JobSupport> children = new ArrayList<>();
        synchronized (this) {
            Object s = state;
            if (!(s instanceof IncompleteState)) {
                return false;
            }
            for (JobNode node : ((IncompleteState) s).nodes) {
                if (node instanceof CancelHandler) {
                    children.add(((CancelHandler) node).continuation);
                }
            }
        }
        for (JobSupport child : children) {
            if (child.invokeOnCompletionInternal(false, false, new ChildCompletion(this)) != NON_DISPOSABLE) {
                return true;
            }
        }
        return false;
    }

    private static final class ChildCompletion extends JobNode {
        private final JobSupport parent;

        ChildCompletion(JobSupport parent) {
            this.parent = parent;
        }

        @Override
        public void invoke(Throwable cause) {
            // Runs when the awaited child completes, whatever its cause, and searches again for a
            // running child before finishing the parent.
            if (!parent.waitForChildren()) {
                parent.afterCompletion(parent.finishCompletion());
            }
        }
    }

    private Object finishCompletion() {
        ArrayList<JobNode> toRun;
        Object finalState;
        synchronized (this) {
            Object s = state;
            if (!(s instanceof IncompleteState)) {
                // If the job is already complete, a second call returns the stored state without
                // running any node again.
                return s;
            }
            IncompleteState incomplete = (IncompleteState) s;
            Object proposed = proposedState;
            // A failing proposal wins; otherwise a cancelled job completes with its root cause,
            // replacing the proposed value. Example: on a job with a body, cancel(e) followed by
            // tryMakeCompleting(value) ends as CompletedFailure(e).
            if (proposed instanceof FailedState) {
                finalState = proposed;
            } else if (incomplete.rootCause != null) {
                finalState = new CompletedFailure(incomplete.rootCause, false);
            } else {
                finalState = proposed;
            }
            toRun = new ArrayList<>(incomplete.nodes);
            incomplete.nodes.clear();
            proposedState = null;
            state = finalState;
        }
        Throwable cause = finalState instanceof FailedState ? ((FailedState) finalState).cause : null;
        // The failure counts as handled when the parent took it or handleJobException did.
        if (cause != null && finalState instanceof CompletedExceptionally) {
            if (cancelParent(cause) || handleJobException(cause)) {
                ((CompletedExceptionally) finalState).makeHandled();
            }
        }
        onCompletionInternal(finalState);
        // Disposing the parent link ends this job's registration on its parent before the nodes
        // run.
        Object parent = handles.get(this);
        if (parent instanceof Disposable) {
            ((Disposable) parent).dispose();
            handles.set(this, NON_DISPOSABLE);
        }
        // Every remaining node, children included, runs with the failure cause, or with null after
        // a normal completion.
        runNodes(toRun, cause);
        return finalState;
    }

    /** Reports a failure that no parent took; true when it was handled. */
    public boolean handleJobException(Throwable exception) {
        return false;
    }

    public void onCompletionInternal(Object state) {}

    /** Called with the final state when completion had to wait for children. */
    public void afterCompletion(Object state) {}

    public void afterResume(Object state) {
        afterCompletion(state);
    }

    public void handleException(CompletionHandlerException exception) {
        // By default, a failing handler's exception is thrown to whoever completed or cancelled
        // the job, after all nodes have run.
        throw exception;
    }

    /**
     * One failing node does not stop the others: the first failure is wrapped, and later ones are
     * added to it as suppressed.
     */
    private void runNodes(ArrayList<JobNode> nodes, Throwable cause) {
        CompletionHandlerException failure = null;
        for (JobNode node : nodes) {
            try {
                node.invoke(cause);
            } catch (Throwable e) {
                if (failure == null) {
                    failure = new CompletionHandlerException("Exception in completion handler " + node + " for " + this, e);
                } else {
                    failure.addSuppressed(e);
                }
            }
        }
        if (failure != null) {
            handleException(failure);
        }
    }

    // ---- handlers

    public final CompletionHandle invokeOnCompletion(CompletionHandler handler) {
        // Plain handlers are wrapped and wait for completion; a JobNode waits for cancelling when
        // its isOnCancelling says so, as JobListenerNode's does.
        return invokeOnCompletionInternal(handler instanceof JobNode && ((JobNode) handler).isOnCancelling(), true, handler);
    }

    public final CompletionHandle invokeOnCompletionInternal(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        JobNode node = handler instanceof JobNode ? (JobNode) handler : new HandlerWrapper(handler);
        Throwable cause;
        synchronized (this) {
            Object s = state;
            if (s instanceof IncompleteState) {
                IncompleteState incomplete = (IncompleteState) s;
                // Registration is refused only to a cancelling node on a job that is already
                // cancelling; that node runs at once with the root cause. A completed job runs any
                // handler with its failure cause, or with null.
                if (!onCancelling || incomplete.rootCause == null) {
                    node.job = this;
                    node.onCancelling = onCancelling;
                    incomplete.nodes.add(node);
                    return node;
                }
                cause = incomplete.rootCause;
            } else {
                cause = s instanceof FailedState ? ((FailedState) s).cause : null;
            }
        }
        // With invokeImmediately false nothing runs, and NON_DISPOSABLE alone tells the caller
        // that the job was past that point.
        if (invokeImmediately) {
            node.job = this;
            node.invoke(cause);
        }
        return NON_DISPOSABLE;
    }

    final void removeNode(JobNode node) {
        synchronized (this) {
            Object s = state;
            // Once the job is complete its nodes were already taken, so removing does nothing.
            if (s instanceof IncompleteState) {
                ((IncompleteState) s).nodes.remove(node);
            }
        }
    }

    // ---- names

    public String nameString() {
        return getClass().getSimpleName() + " was cancelled";
    }

    public final String getName() {
        return nameString();
    }

    private static String stateString(Object s) {
        if (s instanceof IncompleteState) {
            return s.toString();
        }
        return s instanceof FailedState ? "Cancelled" : "Completed";
    }

    @Override
    public String toString() {
        // Example: a completed JobImpl prints as "JobImpl{Completed}@" followed by its identity
        // hash in hex.
        return getClass().getSimpleName() + "{" + stateString(state) + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
