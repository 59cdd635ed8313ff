package unnamed;

/** A processing time of the results: what was timed and how long it took, as text. */
public final class TimingItem extends ResultItem {
    public final int titleRes;
    public final String value;

    public TimingItem(int titleRes, String value) {
        this.titleRes = titleRes;
        this.value = value;
    }
}
