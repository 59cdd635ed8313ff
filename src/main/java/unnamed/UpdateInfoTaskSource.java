package unnamed;

/** Completes its task: with a result or with an exception. */
public final class UpdateInfoTaskSource {
    public final UpdateInfoTask task = new UpdateInfoTask();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
