/*
 * Supplies the two pages of a fragment pager: position 0 gets a fragment set to apply bottom
 * insets, and position 1 gets a second page fragment.
 */
package unnamed;

import android.os.Bundle;

public final class BottomSheetPagerAdapter extends PageFragmentAdapter {
    @Override
    public final int getCount() {
        return 2;
    }

    public BottomSheetPagerAdapter(FragmentLogger fragmentLogger, OwnerLifecycleRegistry lifecycle) {
        super(fragmentLogger, lifecycle);
    }

    @Override
    public final ScanFragmentBase createFragment(int i) {
        if (i == 0) {
            BottomInsetsFragment fragment = new BottomInsetsFragment();
            // The flag is written to the arguments bundle, which is created if missing, so it is
            // restored with the fragment. updateInsets runs only if the fragment is already added.
            if (true != fragment.applyBottomInsets) {
                fragment.applyBottomInsets = true;
                Bundle bundle = fragment.arguments;
                if (bundle == null) {
                    bundle = new Bundle();
                    fragment.setArguments(bundle);
                }
                bundle.putBoolean("applyBottomInsets", true);
                if (fragment.isAdded()) {
                    fragment.updateInsets(true);
                }
            }
            return fragment;
        }
        // Positions outside 0 and 1 still get a plain base fragment, not null.
        if (i != 1) {
            return new ScanFragmentBase();
        }
        return new SecondPageFragment();
    }
}
