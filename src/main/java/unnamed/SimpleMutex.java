/*
 * A suspending mutex that keeps its waiters in a first-in, first-out queue. It records an optional
 * owner for the holder and for each waiter. lock either takes the mutex at once or queues a
 * cancellable continuation. unlock hands the mutex straight to the next live waiter, so the mutex
 * stays locked across the handoff, and it clears the lock only when no waiter is left. All queue
 * and owner changes happen while synchronized on the mutex, but waiters are resumed outside that
 * lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.IdentityHashMap;

/** A mutex for coroutines: lock suspends while another holder has it; unlock wakes the next waiter. */
public final class SimpleMutex extends CoroutineOwner implements DispatcherContext {
    private boolean locked;
    private final ArrayDeque<CancellableContinuation> waiters = new ArrayDeque<>();
    private final IdentityHashMap<CancellableContinuation, Object> waiterOwners = new IdentityHashMap<>();

    public SimpleMutex(boolean locked) {
        this.locked = locked;
    }

    public final synchronized boolean isLocked() {
        return locked;
    }

    public final synchronized boolean tryLock(Object owner) {
        if (locked) {
            return false;
        }
        locked = true;
        this.owner = owner;
        return true;
    }

    @Override
    public final Object lock(Continuation continuation) {
        // A null owner takes the lock without recording an owner, and unlock(null) then skips the
        // owner check.
        return lock(null, continuation);
    }

    public final Object lock(Object owner, Continuation continuation) {
        CancellableContinuation waiter;
        synchronized (this) {
            if (!locked) {
                locked = true;
                this.owner = owner;
                return KotlinUnit.INSTANCE;
            }
            // The delegate is the intercepted continuation when one is available, so the waiter
            // resumes through its dispatcher.
            Continuation delegate = continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
            waiter = new CancellableContinuation(1, delegate);
            waiters.addLast(waiter);
            waiterOwners.put(waiter, owner);
        }
        // The cancellation handler is added outside the synchronized block. A cancelled waiter is
        // dropped from both the queue and the owner map, so unlock will not pick it.
        waiter.invokeOnCancellation((ErrorHandler) cause -> {
            synchronized (this) {
                waiters.remove(waiter);
                waiterOwners.remove(waiter);
            }
        });
        // The caller gets back whatever the waiter's getResult reports, and the mutex is held only
        // once this waiter is later completed by unlock.
        return waiter.getResult();
    }

    @Override
    public final void unlock(Object owner) {
        while (true) {
            CancellableContinuation next;
            Object nextOwner;
            synchronized (this) {
                if (!locked) {
                    throw new IllegalStateException("This mutex is not locked");
                }
                // The owner check applies only when a non-null owner is given. For example, after
                // lock(a), calling unlock(b) throws, while unlock(null) passes.
                if (owner != null && this.owner != owner) {
                    throw new IllegalStateException("This mutex is locked by " + this.owner + ", but " + owner + " is expected");
                }
                next = waiters.pollFirst();
                if (next == null) {
                    locked = false;
                    this.owner = null;
                    return;
                }
                nextOwner = waiterOwners.remove(next);
                // The owner is cleared, but locked stays true, so tryLock cannot grab the mutex
                // while the waiter is being resumed outside the lock.
                this.owner = null;
            }
            DecisionValue token = next.interceptResult(KotlinUnit.INSTANCE, null);
            // If the waiter gives no token, it is not completed, and the loop moves to the next
            // queued waiter with the mutex still locked.
            if (token != null) {
                synchronized (this) {
                    // The new owner is set before completing, so the resumed waiter already sees
                    // itself as the holder.
                    this.owner = nextOwner;
                }
                next.completeWith(token);
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Calls isLocked, which synchronizes on the mutex, while the owner is read directly.
        return "Mutex@" + Integer.toHexString(System.identityHashCode(this)) + "[isLocked=" + isLocked() + ",owner=" + owner + "]";
    }
}
