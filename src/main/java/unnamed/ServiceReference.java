package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weakly held active resource under its key. */
public final class ServiceReference extends WeakReference<Object> {
    public final Object key;

    public ServiceReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
