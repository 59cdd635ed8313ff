/*
 * Click handler that applies a document preset on a SettingsMdlActivity, with the preset chosen by
 * the id fixed at construction.
 */
package unnamed;

import android.view.View;

import com.ralnevio.documentreader.demo.SettingsMdlActivity;

public final class DocumentTypeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one listener instance always applies the same preset.
     */
    public final int id;
    public final SettingsMdlActivity activity;

    public DocumentTypeClickListener(SettingsMdlActivity settingsMdlActivity, int i) {
        this.id = i;
        this.activity = settingsMdlActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        SettingsMdlActivity settingsMdlActivity = this.activity;
        // Ids 0 to 3 map to ALL, AGE, STANDARD_ID and TRAVEL; every other id, including negatives
        // and values above 4, selects DRIVERS_LICENSE, so an out-of-range id never fails.
        switch (i) {
            case 0:
                int i2 = SettingsMdlActivity.unusedIndex;
                settingsMdlActivity.setPreset(DocumentPreset.ALL);
                return;
            case 1:
                int i3 = SettingsMdlActivity.unusedIndex;
                settingsMdlActivity.setPreset(DocumentPreset.AGE);
                return;
            case 2:
                int i4 = SettingsMdlActivity.unusedIndex;
                settingsMdlActivity.setPreset(DocumentPreset.STANDARD_ID);
                return;
            case 3:
                int i5 = SettingsMdlActivity.unusedIndex;
                settingsMdlActivity.setPreset(DocumentPreset.TRAVEL);
                return;
            default:
                int i6 = SettingsMdlActivity.unusedIndex;
                settingsMdlActivity.setPreset(DocumentPreset.DRIVERS_LICENSE);
                return;
        }
    }
}
