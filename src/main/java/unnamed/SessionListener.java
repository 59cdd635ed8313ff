package unnamed;

/** Told when a session starts, with the core's response, and when one ends. */
public interface SessionListener {
    void onSessionStarted(CoreResponse response);

    void onSessionChanged(WorkGenerationalId id, boolean needsReschedule);
}
