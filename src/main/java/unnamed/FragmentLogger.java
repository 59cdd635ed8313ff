package unnamed;

/** The fragment manager under the name that some screens use. */
public abstract class FragmentLogger extends FragmentManager {
    public FragmentLogger(BaseActivity2 activity, ScanFragmentBase parentFragment) {
        super(activity, parentFragment);
    }
}
