/*
 * Maps a settings row kind to what a tap opens: most kinds start a settings sub-activity, while
 * kind 1 sets showDemo and restarts the main screen. Any kind not matched, including values above
 * 5, opens SettingsMdlActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralnevio.documentreader.demo.SettingsActivity;
import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;
import com.ralnevio.documentreader.demo.SettingsAuthenticatorActivity;
import com.ralnevio.documentreader.demo.SettingsFaceProcessingModeActivity;
import com.ralnevio.documentreader.demo.SettingsFingerScannerActivity;
import com.ralnevio.documentreader.demo.SettingsMdlActivity;
import com.ralnevio.documentreader.demo.SettingsRFIDActivity;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;

/** What a tap on a row of the main settings screen opens; kind picks the row. */
public final class ItemClickAction implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public ItemClickAction(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen;
        switch (kind) {
            case 0:
                screen = SettingsFaceProcessingModeActivity.class;
                break;
            case 1: {
                // The demo is shown again by the main screen, which starts anew.
                activity.prefs.edit().putBoolean("showDemo", true).apply();
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task,
                // closing the settings screens, and the method returns before the launch at the
                // end.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
            case 2:
                screen = SettingsAdvancedActivity.class;
                break;
            case 3:
                screen = SettingsAuthenticatorActivity.class;
                break;
            case 4:
                screen = SettingsFingerScannerActivity.class;
                break;
            case 5:
                screen = SettingsRFIDActivity.class;
                break;
            default:
                screen = SettingsMdlActivity.class;
                break;
        }
        // Every kind but 1 reaches this single launch with screen set by its case.
        activity.startActivity(new Intent(activity, screen));
    }
}
