package unnamed;

/** Completes a task from outside: with a result or an exception. */
public final class TaskCompletionSource {
    public final UpdateInfoTask task = new UpdateInfoTask();

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }
}
