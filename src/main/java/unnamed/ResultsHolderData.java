package unnamed;

/** What the backend answered to the processing of a result: the reply's body and error. */
public final class ResultsHolderData {
    public Object body;
    public Object error;
}
