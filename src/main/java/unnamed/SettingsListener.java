/*
 * A click handler for a row of the advanced settings screen that starts another settings activity
 * from that screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;
import com.ralnevio.documentreader.demo.SettingsDebugActivity;
import com.ralnevio.documentreader.demo.SettingsImageQAActivity;

/** Opens the debug (kind 0) or image quality (kind 1) settings from the advanced settings. */
public final class SettingsListener implements View.OnClickListener {
    public final SettingsAdvancedActivity activity;
    public final int kind;

    public SettingsListener(SettingsAdvancedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 picks the debug screen; kind 1, and any other value, opens the image quality
        // screen.
        Class<?> screen = kind == 0 ? SettingsDebugActivity.class : SettingsImageQAActivity.class;
        activity.startActivity(new Intent(activity, screen));
    }
}
