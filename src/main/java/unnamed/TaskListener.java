package unnamed;

/** A listener that a task calls once it is done. */
public interface TaskListener {
    void onTaskDone(Config task);
}
