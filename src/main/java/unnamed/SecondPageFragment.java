package unnamed;

import java.util.ArrayList;

/** The data groups page of the RFID settings: the rows of SettingsListFragment, for this page's host. */
public final class SecondPageFragment extends BaseListFragment {
    @Override
    public final ArrayList buildItems() {
        SettingsListFragment rows = new SettingsListFragment();
        rows.host = host;
        rows.fragmentManager = fragmentManager;
        return rows.buildItems();
    }
}
