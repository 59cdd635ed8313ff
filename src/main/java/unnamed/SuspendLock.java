package unnamed;

/** A suspending lock that is released by unlock. */
public interface SuspendLock extends LockHandle {
    void unlock(Object owner);
}
