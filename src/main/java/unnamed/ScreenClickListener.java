package unnamed;

import android.view.View;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * The buttons of the liveness introduction: skip (kind 0) and next (kind 1) both leave it and
 * start the liveness session; observer holds the introduction's texts.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final LivenessCaptureActivity activity;
    public final ScreenObserver observer;
    public final int kind;

    public ScreenClickListener(LivenessCaptureActivity activity, ScreenObserver observer, int kind) {
        this.activity = activity;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.startSession();
    }
}
