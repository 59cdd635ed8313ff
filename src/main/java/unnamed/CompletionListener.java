package unnamed;

/** Told when a task completed, however it ended. */
public interface CompletionListener {
    void onComplete(Config task);
}
