package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A container of running services: the dependency container's root scope, the event uploader's
 * executor and dispatchers, and the weakly held active resources whose cleared references are
 * dropped by handleReference.
 */
public final class ServiceContainer {
    public Object rootScope;
    public Executor executor;
    public TaskDispatcher dispatcher;
    public CoreInfo coreInfo;
    public TaskDispatcher eventDispatcher;
    public final Object references = new ReferenceQueue();
    public final Map<Object, ServiceReference> active = new HashMap<>();

    public synchronized void handleReference(ServiceReference reference) {
        if (active.get(reference.key) == reference) {
            active.remove(reference.key);
        }
    }
}
