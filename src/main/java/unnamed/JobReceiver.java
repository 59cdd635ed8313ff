package unnamed;

/** Starts the work behind a future and completes it through the callbacks. */
public interface JobReceiver {
    Object scheduleJob(ResultCallbacks callbacks);
}
