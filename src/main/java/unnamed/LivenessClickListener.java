package unnamed;

import android.view.View;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * Click handler whose only effect is reading LivenessCaptureActivity.INITIAL_STATE and discarding it.
 */
public final class LivenessClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View view) {
        int i = LivenessCaptureActivity.INITIAL_STATE;
    }
}
