package unnamed;

/** A row of the verification results: its indent level under a group. */
public abstract class ResultItem extends AboutItem {
    public int level;
}
