package unnamed;

/** What the backend answered to the processing of a result. */
public final class ResultsHolderData extends DatabaseInfo {
}
