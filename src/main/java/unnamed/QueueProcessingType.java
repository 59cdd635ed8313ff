package unnamed;

/** Handles a queued load with the fallback to use when it cannot run. */
public interface QueueProcessingType {
    void handle(AsyncTaskLoader loader, ScrollCompatFallback fallback);
}
