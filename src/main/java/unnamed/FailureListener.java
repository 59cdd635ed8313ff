package unnamed;

/** Told a task's exception when it failed. */
public interface FailureListener {
    void onFailure(Exception exception);
}
