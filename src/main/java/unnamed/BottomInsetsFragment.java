package unnamed;

import java.util.ArrayList;

/**
 * The authentication page of the RFID settings; applyBottomInsets keeps the list clear of the
 * navigation bar. Its rows are not in the app's code, so it lists none.
 */
public final class BottomInsetsFragment extends BaseListFragment {
    public boolean applyBottomInsets;

    public final void updateInsets(boolean enabled) {
        setBottomInsetsEnabled(enabled);
    }

    @Override
    public final ArrayList buildItems() {
        return new ArrayList();
    }
}
