/*
 * Handles clicks in the results and saved-scan lists, picking the action by mode and casting
 * owner, target and extra to the types that mode needs. Modes 0 and 1 open an image dialog through
 * the results adapter. Mode 4 records the click in preferences, closes the dialog and opens the
 * configured link. Every other mode toggles a group's selection in the scan adapter.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

import java.util.Locale;

/**
 * Click handlers of the results lists: 0 shows the UV fibres capture with its areas, 1 a check's
 * capture, 4 the contact-sales button (opens its link), 5 ticks or unticks a group of saved scans.
 */
public final class GroupCheckListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final Object extra;
    public final int mode;

    public GroupCheckListener(Object owner, Object target, Object extra, int mode) {
        this.owner = owner;
        this.target = target;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ResultsAdapter adapter = (ResultsAdapter) owner;
                ColorResultElement element = (ColorResultElement) target;
                ListRow row = (ListRow) extra;
                DocumentResult document = ScanStateHelper.getCurrentDocument();
                // With no current document, or no image matching these arguments for the row's
                // page, nothing is shown.
                ImageRegion region = document != null ? document.findImage(207, 1, row.pageIndex, 128) : null;
                if (region != null) {
                    adapter.showImageDialog(region, 0, element.status, (java.util.List) element.areas);
                }
                return;
            }
            case 1: {
                ImageResultElement element = (ImageResultElement) extra;
                ((ResultsAdapter) owner).showImageDialog((ImageRegion) target, 0, element.status, null);
                return;
            }
            case 4: {
                PopupConfig config = (PopupConfig) owner;
                ResultsActivityTabbed activity = (ResultsActivityTabbed) target;
                SharedPreferences prefs = activity.getSharedPreferences("android_rate_pref_file", 0);
                // Characters %, /, :, ?, &, = and # become underscores and the result is
                // upper-cased, so " a:b/c " gives A_B_C and the stored key A_B_C_btn.
                String key = config.buttonLink.trim().replaceAll("[%/:?&=#]", "_").toUpperCase(Locale.ROOT);
                // apply writes the flag asynchronously, so the activity is not blocked before the
                // link opens.
                prefs.edit().putBoolean(key + "_btn", true).apply();
                ((ContactSalesDialog) extra).dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.buttonLink)));
                return;
            }
            // Any mode other than 0, 1 and 4 lands here, not just 5.
            default: {
                ScanResultAdapter adapter = (ScanResultAdapter) owner;
                ScanGroup group = (ScanGroup) target;
                // A group in state 1 is deselected; a group in any other state is selected.
                adapter.setGroupSelected(group.index, group.checkState != 1);
                ((GroupViewHolder) extra).selectCheckBox.setState(group.checkState);
                adapter.notifyChanged();
            }
        }
    }
}
