package unnamed;

/** A fragment transaction under the name that some screens use. */
public final class FragmentOperation extends FragmentTransaction {
    public FragmentOperation(FragmentManager manager) {
        super(manager);
    }
}
