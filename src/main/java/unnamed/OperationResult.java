package unnamed;

/** An operation's outcome with its priority (a lower value wins). */
public class OperationResult {
    public int priority;

    public OperationResult() {
    }

    public OperationResult(int priority) {
        this.priority = priority;
    }
}
