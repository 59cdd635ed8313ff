package unnamed;

/** The fragment manager that an activity or a fragment creates for its children. */
public final class UiFragmentManager extends FragmentStore {
    public UiFragmentManager(BaseActivity2 activity, ScanFragmentBase parentFragment) {
        super(activity, parentFragment);
    }
}
