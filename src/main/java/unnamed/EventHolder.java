package unnamed;

/** Delivers an event by index to its receiver. */
public final class EventHolder {
    /** Takes the events. */
    public interface Receiver {
        void deliver(int index, Object payload);
    }

    public final Receiver receiver;

    public EventHolder(Receiver receiver) {
        this.receiver = receiver;
    }
}
