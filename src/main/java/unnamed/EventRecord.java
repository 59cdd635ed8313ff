package unnamed;

/** A stored event: its row id, its destination and the event. */
public final class EventRecord {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public EventRecord(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
