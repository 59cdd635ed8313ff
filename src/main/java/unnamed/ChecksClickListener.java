package unnamed;

import android.view.View;

import com.ralnevio.documentreader.demo.SettingsExpectedChecksActivity;

/** Toggles the glares check (kind 0, bit 0) or the occlusion check (kind 1, bit 10). */
public final class ChecksClickListener implements View.OnClickListener {
    public final SettingsExpectedChecksActivity activity;
    public final int kind;

    public ChecksClickListener(SettingsExpectedChecksActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.toggleCheck(kind == 0 ? 0 : 10);
    }
}
