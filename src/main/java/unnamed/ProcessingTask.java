package unnamed;

/** Core work that returns the core's reply; ErrorResult reports a failure to the caller's callback. */
public interface ProcessingTask {
    String process() throws ErrorResult;
}
