package unnamed;

/** A fragment transaction under the name that some screens use. */
public final class FragmentTransactionRecord extends FragmentTransaction {
    public FragmentTransactionRecord(FragmentManager manager) {
        super(manager);
    }
}
