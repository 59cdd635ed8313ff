package unnamed;

/** A check result under a page of the results: its label and status. */
public final class SubValueItem extends ResultItem {
    public final String label;
    public final int status;

    public SubValueItem(String label, int status) {
        this.label = label;
        this.status = status;
    }
}
