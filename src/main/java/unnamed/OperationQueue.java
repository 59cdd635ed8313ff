package unnamed;

/** Runs queued operations; complete ends one. */
public interface OperationQueue {
    void complete(Object operation);
}
