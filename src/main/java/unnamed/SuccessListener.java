package unnamed;

/** Told a task's result when it succeeded. */
public interface SuccessListener {
    void onSuccess(Object result);
}
