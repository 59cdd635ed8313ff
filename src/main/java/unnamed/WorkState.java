package unnamed;

/** A work spec: its id, the worker class that runs it and the data handed to it. */
public final class WorkState {
    public final String id;
    public final String workerClassName;
    public Object inputData;

    public WorkState(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
