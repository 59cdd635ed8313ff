package unnamed;

/** Told of a successful outcome. */
public interface ErrorCallback {
    void onSuccess(Object result);
}
