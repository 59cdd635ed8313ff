package unnamed;

/** Dispatches the tasks of a task manager. */
public interface TaskDispatcher {
}
