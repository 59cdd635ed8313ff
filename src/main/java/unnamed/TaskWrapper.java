package unnamed;

/** Holds a suspending task for a background coroutine to run. */
public final class TaskWrapper {
    /** A suspending task: run returns its result, or COROUTINE_SUSPENDED and resumes the continuation later. */
    public interface Work {
        Object run(Continuation continuation);
    }

    public final Work task;

    public TaskWrapper(Work task) {
        this.task = task;
    }
}
