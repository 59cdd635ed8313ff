package unnamed;

/** The fragment manager under the name that some screens use. */
public abstract class FragmentStackManager extends FragmentRegistry {
    public FragmentStackManager(BaseActivity2 activity, ScanFragmentBase parentFragment) {
        super(activity, parentFragment);
    }
}
