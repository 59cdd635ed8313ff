package unnamed;

import java.util.ArrayList;

/** A page of a four-page settings pager; its rows are not in the app's code, so it lists none. */
public final class ThirdPageFragment extends BaseListFragment {
    @Override
    public final ArrayList buildItems() {
        return new ArrayList();
    }
}
