package unnamed;

/** Pages of a tabbed pager whose page at each position is the fragment getItem gives. */
public abstract class FragmentTabsAdapter extends PageFragmentAdapter {
    public FragmentTabsAdapter(FragmentManager fragmentManager, LifecycleRegistry lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public abstract ScanFragmentBase getItem(int position);

    @Override
    public final ScanFragmentBase createFragment(int position) {
        return getItem(position);
    }
}
