package unnamed;

/** Completes its task a: with a result or with an exception. */
public final class nx1 {
    public final UpdateInfoTask a = new UpdateInfoTask();

    public void setResult(Object result) {
        a.setResult(result);
    }

    public void setException(Exception exception) {
        a.setException(exception);
    }
}
