/*
 * Pager adapter with four pages, each created by position. Before returning a page it pushes the
 * adapter's top padding and a bottom-inset flag into it, both as fields and as Bundle arguments.
 * When page.t() returns true, it also applies them to the page's view at once.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class InsetFragmentAdapter extends PageFragmentAdapter {
    public final int topPadding;

    public InsetFragmentAdapter(int topPadding, ScanFragmentBase fragment) {
        // Pages are managed through the given fragment's child manager and lifecycle.
        super(fragment.getChildManager(), fragment.getLifecycle());
        this.topPadding = topPadding;
    }

    /**
     * The count of 4 must match the cases 0 to 3 in createFragment.
     */
    @Override
    public final int getCount() {
        return 4;
    }

    @Override
    public final ScanFragmentBase createFragment(int position) {
        BaseListFragment page;
        switch(position) {
            case 0: {
                page = new FirstPageFragment();
                break;
            }
            case 1: {
                page = new SecondPageFragment();
                break;
            }
            case 2: {
                page = new ThirdPageFragment();
                break;
            }
            case 3: {
                page = new FourthPageFragment();
                break;
            }
            default: {
                page = null;
            }
        }

        // An out-of-range position yields a plain fragment with no padding applied.
        if(page == null) {
            return new ScanFragmentBase();
        }

        // scrollOffset holds the padding last pushed to the page; when it already equals
        // topPadding, the padding step is skipped.
        int currentPadding = page.scrollOffset;
        if(this.topPadding != currentPadding) {
            page.scrollOffset = this.topPadding;
            // The value goes into the page's argument Bundle as well as the field; a missing
            // Bundle is created and attached first.
            Bundle arguments = page.arguments;
            if(arguments == null) {
                arguments = new Bundle();
                page.setArguments(arguments);
            }

            arguments.putInt("topPadding", this.topPadding);
            if(page.t()) {
                View gridView = page.getBinding().recyclerView;
                // Only the top padding changes; the left, right and bottom paddings of the list
                // view are kept.
                gridView.setPadding(gridView.getPaddingLeft(), this.topPadding, gridView.getPaddingRight(), gridView.getPaddingBottom());
            }
        }

        // The flag guards the step so the bottom-inset setup happens once per page.
        if(true != page.isPaddingApplied) {
            page.isPaddingApplied = true;
            Bundle arguments = page.arguments;
            if(arguments == null) {
                arguments = new Bundle();
                page.setArguments(arguments);
            }

            arguments.putBoolean("applyBottomInsets", true);
            if(page.t()) {
                page.setBottomInsetsEnabled(true);
            }
        }

        return page;
    }
}
