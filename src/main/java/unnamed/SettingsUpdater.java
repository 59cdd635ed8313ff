/*
 * Applies one pending change to a settings screen's list, chosen by mode. Mode 0 casts the target
 * to SettingsActivity and delegates to its camera item update. Any other mode casts it to
 * SettingsAdvancedActivity and builds a preview size section from its previewSizes. That section
 * is inserted at the position or replaces the entry there, and the RecyclerView adapter is
 * notified to match.
 */
package unnamed;

import com.ralnevio.documentreader.demo.SettingsActivity;
import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.List;

public final class SettingsUpdater implements Runnable {
    /**
     * 0 selects the camera item update; every other value selects the preview size rebuild.
     */
    public final int mode;
    public final FragmentNavigator target;
    /**
     * True inserts a new section at position; false replaces the existing one there.
     */
    public final boolean insert;
    public final int position;
    public final boolean scroll;

    public SettingsUpdater(FragmentNavigator target, boolean insert, int position, boolean scroll, int mode) {
        this.mode = mode;
        this.target = target;
        this.insert = insert;
        this.position = position;
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean scroll = this.scroll;
        int position = this.position;
        boolean insert = this.insert;
        FragmentNavigator target = this.target;
        switch (mode) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.updateCameraItem(position, insert, scroll);
                return;
            default:
                // Rebuilds the preview size section, inserting it or replacing it at the position
                SettingsAdvancedActivity settingsAdvancedActivity = (SettingsAdvancedActivity) target;
                ArrayList arrayList = settingsAdvancedActivity.previewItems;
                // Each size adds a label item and a divider, so a 1280 by 720 size yields the key
                // 1280x720 followed by one divider. Entries are appended to whatever previewItems
                // already holds.
                for (PreviewSize previewSize : (List<PreviewSize>) settingsAdvancedActivity.previewSizes) {
                    String label = previewSize.width + "x" + previewSize.height;
                    SettingsItem item = new SettingsItem();
                    item.key = label;
                    arrayList.add(item);
                    arrayList.add(new SettingsDivider());
                }
                ArrayList arrayList2 = settingsAdvancedActivity.items;
                // Following ArrayList.add and set, insertion needs a position from 0 to the list
                // size, and replacement needs an existing index.
                if (insert) {
                    SettingsPreferenceSupplier supplier = new SettingsPreferenceSupplier(settingsAdvancedActivity, 14);
                    SettingsPreferenceHandler handler = new SettingsPreferenceHandler(settingsAdvancedActivity, 16);
                    arrayList2.add(position, new SettingsSection(R.string.strPreviewSizes, arrayList, supplier, handler, null, null, 112));
                    Binding binding = settingsAdvancedActivity.binding;
                    // The helper is called to report the unset binding, and throw null ensures the
                    // method never goes on without it.
                    if (binding == null) {
                        ResultKt.throwUninitializedPropertyAccess("binding");
                        throw null;
                    }
                    RecyclerAdapter adapter = binding.recyclerView.getAdapter();
                    if (adapter != null) {
                        // One row was added at position, so a range insert of length 1 keeps the
                        // adapter aligned with the items list.
                        adapter.observable.notifyItemRangeInserted(position, 1);
                    }
                } else {
                    SettingsPreferenceSupplier supplier = new SettingsPreferenceSupplier(settingsAdvancedActivity, 14);
                    SettingsPreferenceHandler handler = new SettingsPreferenceHandler(settingsAdvancedActivity, 16);
                    arrayList2.set(position, new SettingsSection(R.string.strPreviewSizes, arrayList, supplier, handler, null, null, 112));
                    Binding binding = settingsAdvancedActivity.binding;
                    if (binding == null) {
                        ResultKt.throwUninitializedPropertyAccess("binding");
                        throw null;
                    }
                    RecyclerAdapter adapter = binding.recyclerView.getAdapter();
                    if (adapter != null) {
                        // Replacement leaves the count unchanged, so only the row at position is
                        // refreshed.
                        adapter.notifyItemChanged(position);
                    }
                    // Scrolling is only requested in the replace path, posted so it runs later on
                    // the RecyclerView's thread.
                    if (scroll) {
                        Binding scrollBinding = settingsAdvancedActivity.binding;
                        if (scrollBinding == null) {
                            ResultKt.throwUninitializedPropertyAccess("binding");
                            throw null;
                        }
                        scrollBinding.recyclerView.post(new ViewActionRunnable(position, 5, settingsAdvancedActivity));
                    }
                }
                return;
        }
    }
}
