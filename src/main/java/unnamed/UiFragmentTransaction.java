package unnamed;

/** A fragment transaction under the name that some screens use. */
public final class UiFragmentTransaction extends FragmentTransaction {
    public UiFragmentTransaction(FragmentManager manager) {
        super(manager);
    }
}
