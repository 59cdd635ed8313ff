package unnamed;

/** Runs when a task finishes: then gets the task's result and gives the next value. */
public interface TaskContinuation {
    Object then(Object result);
}
