package unnamed;

/** Core work given as a task that returns the core's reply. */
public interface Scheduler extends ProcessingTask {
    String processBinary();

    @Override
    default String process() {
        return processBinary();
    }
}
