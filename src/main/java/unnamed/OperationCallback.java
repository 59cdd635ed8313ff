package unnamed;

/** Starts an operation (such as an activity for a result) with its input. */
public abstract class OperationCallback {
    public abstract void onResult(Object input);
}
