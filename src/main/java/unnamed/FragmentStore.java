package unnamed;

/** The fragment manager under the name that some screens use. */
public abstract class FragmentStore extends FragmentStackManager {
    public FragmentStore(BaseActivity2 activity, ScanFragmentBase parentFragment) {
        super(activity, parentFragment);
    }

    public final ScanFragmentBase findByTag(String tag) {
        return findFragmentByTag(tag);
    }
}
