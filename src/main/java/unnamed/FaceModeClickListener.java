/*
 * Click listener that sets the activity's face processing mode from the number given at
 * construction. 0 selects CAPTURE, 1 selects ACTIVE_LIVENESS, and any other value selects
 * PASSIVE_LIVENESS.
 */
package unnamed;

import android.view.View;

import com.ralnevio.documentreader.demo.SettingsFaceProcessingModeActivity;

public final class FaceModeClickListener implements View.OnClickListener {
    public final SettingsFaceProcessingModeActivity activity;
    public final int mode;

    public FaceModeClickListener(SettingsFaceProcessingModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.setMode(CaptureMode.CAPTURE);
                return;
            case 1:
                this.activity.setMode(CaptureMode.ACTIVE_LIVENESS);
                return;
            // Every value other than 0 and 1, including negative ones, falls through to passive
            // liveness.
            default:
                this.activity.setMode(CaptureMode.PASSIVE_LIVENESS);
                return;
        }
    }
}
