/*
 * Scales the capture screen's camera zoom by each pinch step's factor, multiplying it onto the
 * current ratio so that steps compound.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.ralnevio.documentreader.api.CaptureActivity3;

/** Pinch zoom on the capture screen: the camera's zoom follows the pinch's scale. */
public class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CaptureActivity3 activity;

    public PinchListener(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        CameraFragment camera = activity.cameraFragment;
        // While there is no camera fragment, the event is declined and the zoom stays unchanged.
        if (camera == null) {
            return false;
        }
        // For example, a ratio of 2.0 with a step factor of 1.1 asks for a zoom of 2.2.
        camera.setZoom(camera.zoomRatio * detector.getScaleFactor());
        return true;
    }
}
