package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A map key that holds its object weakly and compares by that object's identity, so an entry
 * goes once the object is collected and its key polled from the queue.
 */
public final class WeakKey extends WeakReference<Object> {
    private final int hash;

    public WeakKey(Object referent) {
        this(referent, null);
    }

    public WeakKey(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeakKey)) {
            return false;
        }
        Object referent = get();
        return referent != null && referent == ((WeakKey) other).get();
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
