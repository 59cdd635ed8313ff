package unnamed;

/** The fragment manager under the name that some screens use. */
public abstract class FragmentRegistry extends FragmentLogger {
    public FragmentRegistry(BaseActivity2 activity, ScanFragmentBase parentFragment) {
        super(activity, parentFragment);
    }
}
