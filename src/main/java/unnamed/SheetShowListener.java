package unnamed;

import android.content.DialogInterface;

/** Expands the string list sheet when its dialog shows, so its rows are in view at once. */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final StringListBottomSheet sheet;

    public SheetShowListener(StringListBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // 3 is the expanded state.
        ((BaseBottomSheetDialog) sheet.dialog).behavior.setState(3);
    }
}
