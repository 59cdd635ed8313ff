package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A mutex's owner slot: who holds the lock, null when nobody (or nobody named) does. */
public abstract class CoroutineOwner {
    public static final AtomicReferenceFieldUpdater<CoroutineOwner, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(CoroutineOwner.class, Object.class, "owner");

    public volatile Object owner;

    public abstract void unlock(Object owner);
}
