/*
 * Forwards each orientation angle the platform listener reports to the capture screen; reports
 * arrive only while the listener is enabled.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.ralnevio.documentreader.api.CaptureActivity3;

/** Hands the device's orientation angle to the capture screen. */
public class OrientationHelper extends OrientationEventListener {
    public final CaptureActivity3 activity;

    public OrientationHelper(Context context, CaptureActivity3 activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int angle) {
        // An angle of -1 means the orientation is unknown; it is passed on unchanged.
        activity.updateOrientation(angle);
    }
}
