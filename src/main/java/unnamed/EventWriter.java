package unnamed;

/** Stores an event and schedules its upload. */
public final class EventWriter {
    /** Plans an upload for a destination. */
    public interface UploadScheduler {
        void schedule(TransportContext transportContext, int attempt, boolean force);
    }

    public final EventStore store;
    public final UploadScheduler scheduler;

    public EventWriter(EventStore store, UploadScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
