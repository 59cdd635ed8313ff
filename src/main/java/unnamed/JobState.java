/*
 * Implements a first-in-first-out channel over three queues kept under the object's lock: a buffer
 * of at most capacity elements, senders waiting with an element, and receivers waiting for one.
 * Receivers are queued only when the buffer and the sender queue are empty, and sends look for a
 * receiver before using the buffer, so a waiting receiver always means both are empty. Handoffs
 * pick a partner under the lock and resume it after releasing the lock, trying the next partner
 * when one is refused. Closing wakes receivers once nothing is left to drain and runs the single
 * close handler kept in an atomic slot.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;

/**
 * A channel: senders hand elements to waiting receivers, or to a buffer of capacity elements,
 * or wait for room; receivers take the oldest element or wait for one. Closing lets receivers
 * drain what was sent and then tells them it is closed; cancelling also drops the elements.
 */
public class JobState {
    /**
     * The close handler slot holds null, a registered handler, PENDING when the channel closed
     * first, or INVOKED after a handler ran; every change to it is a compare-and-set.
     */
    public static final AtomicReferenceFieldUpdater<JobState, Object> HANDLER_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(JobState.class, Object.class, "closeHandler");

    public volatile Object closeHandler;
    public final int capacity;
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();
    /** Waiting receivers: {continuation, TRUE when it takes the closed marker instead of an exception}. */
    private final ArrayDeque<Object[]> receivers = new ArrayDeque<>();
    /** Waiting senders: {element, continuation}. */
    private final ArrayDeque<Object[]> senders = new ArrayDeque<>();
    /**
     * Set by the first close and never cleared: sends fail from then on, while receivers still
     * drain whatever is left.
     */
    private boolean closed;
    /**
     * Only the first close stores its cause; a later cancel keeps it.
     */
    private Throwable closeCause;

    public JobState(int capacity) {
        this.capacity = capacity;
    }

    /** The cause the channel was closed with, null when closed normally or still open. */
    public final synchronized Throwable getValue() {
        return closeCause;
    }

    public final synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Resumes the waiter in two steps: interceptResult returns a token, and completeWith resumes
     * the waiter with it. A null token leaves the waiter untouched, and false tells the caller to
     * try another partner.
     */
    private static boolean deliver(CancellableContinuation waiter, Object result) {
        DecisionValue token = waiter.interceptResult(result, null);
        if (token == null) {
            return false;
        }
        waiter.completeWith(token);
        return true;
    }

    private static Continuation interceptedOf(Continuation continuation) {
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }

    // ---- sending

    public final Object tryResult(Object element) {
        // Each pass dequeues the oldest receiver under the lock and resumes it outside the lock; a
        // refused receiver is already gone, so the next pass tries the following one. Without a
        // receiver, the element is buffered only while the buffer is below capacity, so with
        // capacity 0 this succeeds only when a receiver is waiting.
        while (true) {
            Object[] receiver;
            synchronized (this) {
                if (closed) {
                    return JobStateConstants.FAILED;
                }
                receiver = receivers.pollFirst();
                if (receiver == null) {
                    if (buffer.size() < capacity) {
                        buffer.addLast(element);
                        return KotlinUnit.INSTANCE;
                    }
                    return JobStateConstants.FAILED;
                }
            }
            if (deliver((CancellableContinuation) receiver[0], element)) {
                return KotlinUnit.INSTANCE;
            }
        }
    }

    public final Object resume(Object element) {
        return tryResult(element);
    }

    /** Sends element; suspends while there is no room. */
    public final Object resumeWith(BaseContinuation continuation, Object element) {
        // Same as tryResult, except that a closed channel throws the close cause or a
        // ClosedSendChannelException, and a full buffer queues {element, waiter} and returns the
        // waiter's result.
        while (true) {
            Object[] receiver;
            CancellableContinuation waiter = null;
            synchronized (this) {
                if (closed) {
                    throw ContinuationUtils.sneakyThrow(sendException());
                }
                receiver = receivers.pollFirst();
                if (receiver == null) {
                    if (buffer.size() < capacity) {
                        buffer.addLast(element);
                        return KotlinUnit.INSTANCE;
                    }
                    waiter = new CancellableContinuation(1, interceptedOf(continuation));
                    Object[] entry = {element, waiter};
                    senders.addLast(entry);
                    // Cancelling the waiter removes its entry, so a receiver no longer finds its
                    // element.
                    waiter.invokeOnCancellation((ErrorHandler) cause -> removeWaiter(senders, entry));
                }
            }
            if (waiter != null) {
                return waiter.getResult();
            }
            if (deliver((CancellableContinuation) receiver[0], element)) {
                return KotlinUnit.INSTANCE;
            }
        }
    }

    private Throwable sendException() {
        return closeCause != null ? closeCause : new ClosedSendChannelException("Channel was closed");
    }

    /**
     * ArrayDeque.remove uses equals, which for arrays is identity, so only this entry goes; once a
     * partner has dequeued it, nothing changes.
     */
    private synchronized void removeWaiter(ArrayDeque<Object[]> queue, Object[] entry) {
        queue.remove(entry);
    }

    // ---- receiving

    /** The next element, or JobStateConstants.FAILED when none is there now. */
    public final Object getResult() {
        // Never suspends: with an empty buffer and no waiting sender it gives FAILED, whether the
        // channel is closed or not.
        while (true) {
            Object[] taken;
            synchronized (this) {
                if (buffer.isEmpty() && senders.isEmpty()) {
                    return JobStateConstants.FAILED;
                }
                taken = take();
            }
            if (handOver(taken)) {
                return taken[0];
            }
        }
    }

    /** Under the lock: {element, sender or null, TRUE when the element came from the buffer}. */
    private Object[] take() {
        // Needs a non-empty buffer or sender queue, which both callers check first; otherwise
        // sender below is null.
        if (!buffer.isEmpty()) {
            Object element = buffer.pollFirst();
            // The slot freed in the buffer goes at once to the oldest waiting sender's element,
            // which keeps the order first in first out. Example: capacity 1, buffer [a], senders
            // [{b, s}] gives a, leaves buffer [b], and leaves s to be resumed.
            Object[] sender = senders.pollFirst();
            if (sender != null) {
                buffer.addLast(sender[0]);
            }
            return new Object[] {element, sender, Boolean.TRUE};
        }
        Object[] sender = senders.pollFirst();
        return new Object[] {sender[0], sender, Boolean.FALSE};
    }

    /** Resumes the sender of a taken element; false when it was cancelled and its element dropped. */
    private static boolean handOver(Object[] taken) {
        // A refused sender still gives true when the element came from the buffer, since that
        // element was sent earlier; an element taken straight from a refused sender is dropped,
        // and false makes the caller take the next one.
        Object[] sender = (Object[]) taken[1];
        return sender == null || deliver((CancellableContinuation) sender[1], KotlinUnit.INSTANCE) || (Boolean) taken[2];
    }

    /** Receives the next element; throws once the channel is closed and drained. */
    public final Object C(Object unused, int unusedIndex, long unusedCell, Continuation continuation) {
        return receive(continuation, false);
    }

    /** Receives the next element, or JobStateConstants.CLOSED once the channel is closed and drained. */
    public final Object receiveCatching(Continuation continuation) {
        return receive(continuation, true);
    }

    /**
     * catching decides what a closed and drained channel gives: CLOSED, or else a thrown close
     * cause or ClosedReceiveChannelException. Elements that are buffered or held by senders are
     * still handed out after closing.
     */
    private Object receive(Continuation continuation, boolean catching) {
        while (true) {
            Object[] taken;
            synchronized (this) {
                if (buffer.isEmpty() && senders.isEmpty()) {
                    if (closed) {
                        if (catching) {
                            return JobStateConstants.CLOSED;
                        }
                        throw ContinuationUtils.sneakyThrow(receiveException());
                    }
                    CancellableContinuation waiter = new CancellableContinuation(1, interceptedOf(continuation));
                    Object[] entry = {waiter, catching};
                    receivers.addLast(entry);
                    waiter.invokeOnCancellation((ErrorHandler) cause -> removeWaiter(receivers, entry));
                    return waiter.getResult();
                }
                taken = take();
            }
            if (handOver(taken)) {
                return taken[0];
            }
        }
    }

    private Throwable receiveException() {
        return closeCause != null ? closeCause : new ClosedReceiveChannelException("Channel was closed");
    }

    // ---- closing

    /** Closes (cancel false) or cancels the channel with cause; true when this call closed it. */
    public final boolean cancelInternal(Throwable cause, boolean cancel) {
        // Closing an already closed channel returns false; cancelling one still drops its elements
        // and senders but keeps the first cause. Example: after a close with e1,
        // cancelInternal(e2, true) fails the senders with e1 when e1 is a CancellationException.
        Object[] waitingReceivers;
        Object[] waitingSenders = new Object[0];
        synchronized (this) {
            if (closed && !cancel) {
                return false;
            }
            boolean first = !closed;
            closed = true;
            if (first) {
                closeCause = cause;
            }
            if (cancel) {
                buffer.clear();
                waitingSenders = senders.toArray();
                senders.clear();
            }
            // Receivers wait only while the buffer and senders are empty, so they are woken,
            // outside the lock, only when nothing is left to drain.
            if (!buffer.isEmpty() || !senders.isEmpty()) {
                waitingReceivers = new Object[0];
            } else {
                waitingReceivers = receivers.toArray();
                receivers.clear();
            }
            if (!first) {
                cause = closeCause;
            }
        }
        for (Object item : waitingReceivers) {
            Object[] entry = (Object[]) item;
            boolean catching = (Boolean) entry[1];
            // A catching receiver gets CLOSED as its value; any other receiver gets the close
            // failure.
            deliver((CancellableContinuation) entry[0], catching ? JobStateConstants.CLOSED : new SuspendFailure(receiveException()));
        }
        // For senders, a cause that is not a CancellationException is replaced by a new one that
        // does not carry it.
        Throwable senderFailure = cause instanceof CancellationException ? cause : new CancellationException("Channel was cancelled");
        for (Object item : waitingSenders) {
            deliver((CancellableContinuation) ((Object[]) item)[1], new SuspendFailure(senderFailure));
        }
        runCloseHandler();
        return true;
    }

    public final boolean resumeWithException(Throwable cause, boolean cancel) {
        return cancelInternal(cause, cancel);
    }

    /** Closes the channel normally. */
    public final void completeWith(Object unused) {
        cancelInternal(null, false);
    }

    /**
     * Runs a handler at most once. An empty slot becomes PENDING so that a later registration runs
     * at once; PENDING or INVOKED means an earlier close already dealt with it; a handler is
     * swapped for INVOKED before the call. A lost compare-and-set rereads the slot.
     */
    private void runCloseHandler() {
        while (true) {
            Object handler = HANDLER_UPDATER.get(this);
            if (handler == null) {
                if (HANDLER_UPDATER.compareAndSet(this, null, JobStateConstants.PENDING)) {
                    return;
                }
            } else if (handler == JobStateConstants.PENDING || handler == JobStateConstants.INVOKED) {
                return;
            } else if (HANDLER_UPDATER.compareAndSet(this, handler, JobStateConstants.INVOKED)) {
                callHandler(handler, getValue());
                return;
            }
        }
    }

    /**
     * The types are checked in this order; a handler of none of these types is not called.
     */
    private static void callHandler(Object handler, Throwable cause) {
        if (handler instanceof Invoker) {
            ((Invoker) handler).invoke(cause);
        } else if (handler instanceof ErrorHandler) {
            ((ErrorHandler) handler).onError(cause);
        } else if (handler instanceof InvokeHandler) {
            ((InvokeHandler) handler).invoke(cause);
        }
    }

    /** Registers handler to run once when the channel closes; at once when it already has. */
    public static Object applyFunction(JobState channel, Function handler) {
        // One handler per channel: a second registration throws. When the channel closed first,
        // the handler runs at once with the close cause, which is null for a normal close.
        while (true) {
            if (HANDLER_UPDATER.compareAndSet(channel, null, handler)) {
                return KotlinUnit.INSTANCE;
            }
            Object current = HANDLER_UPDATER.get(channel);
            if (current == JobStateConstants.PENDING) {
                if (HANDLER_UPDATER.compareAndSet(channel, current, JobStateConstants.INVOKED)) {
                    callHandler(handler, channel.getValue());
                    return KotlinUnit.INSTANCE;
                }
            } else if (current != null) {
                throw new IllegalStateException(current == JobStateConstants.INVOKED
                        ? "Another handler was already registered and successfully invoked"
                        : "Another handler is already registered: " + current);
            }
        }
    }

    /** Cells of this channel are kept in queues, so no buffer expansion is waited for. */
    public final void awaitBufferExpansion(long cellIndex) {
    }
}
