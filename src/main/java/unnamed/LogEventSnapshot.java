package unnamed;

import java.util.List;

/** The event store's metrics: their window, the dropped-event groups, storage use and the session id. */
public final class LogEventSnapshot {
    public final LogEventState window;
    public final List droppedEvents;
    public final ResultHolder storageMetrics;
    public final String appNamespace;

    public LogEventSnapshot(LogEventState window, List droppedEvents, ResultHolder storageMetrics, String appNamespace) {
        this.window = window;
        this.droppedEvents = droppedEvents;
        this.storageMetrics = storageMetrics;
        this.appNamespace = appNamespace;
    }
}
