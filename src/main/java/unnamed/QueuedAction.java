package unnamed;

/** An action queued until a configuration is ready. */
public interface QueuedAction {
    void invoke(Config config);
}
