package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Encodes an event for its backend and queues its storing and upload on the executor. */
public class TransportScheduler {
    /** The registered backends, by name. */
    public interface BackendRegistry {
        TransportBackend find(String name);
    }

    public static final Logger logger = Logger.getLogger(TransportScheduler.class.getName());

    public final Executor executor;
    public final BackendRegistry registry;
    public final EventWriter writer;

    public TransportScheduler(Executor executor, BackendRegistry registry, EventWriter writer) {
        this.executor = executor;
        this.registry = registry;
        this.writer = writer;
    }
}
