package unnamed;

import android.view.View;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * Click handler whose only effect is reading LivenessCaptureActivity.E0 and discarding it.
 */
public final class LivenessClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View view) {
        int i = LivenessCaptureActivity.E0;
    }
}
