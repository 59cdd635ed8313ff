package unnamed;

import java.util.ArrayList;

/**
 * Fragment pages that each have a title, for the tab that shows the page.
 */
public abstract class TitledPagerAdapter extends FragmentTabsAdapter {
    public final ArrayList titles = new ArrayList();

    public TitledPagerAdapter(FragmentManager fragmentManager, LifecycleRegistry lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
