package unnamed;

/** A lock that a coroutine waits for by suspending. */
public interface LockHandle {
    /** Takes the lock; returns COROUTINE_SUSPENDED when the caller must wait for it. */
    Object lock(Continuation continuation);
}
