package unnamed;

/** Told when an event was scheduled for its transport: null, or the error that stopped it. */
public interface ScheduleCallback {
    void complete(Exception error);
}
