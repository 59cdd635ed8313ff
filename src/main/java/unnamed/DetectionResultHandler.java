package unnamed;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * Where a finished detection's answer goes: the screen, the detector's state as the capture mode
 * and the image sent with the liveness data.
 */
public class DetectionResultHandler extends CallbackHolder {
    public DetectionResultHandler(LivenessCaptureActivity activity, int status, LivenessData data) {
        this.activity = activity;
        this.captureMode = status;
        this.imageHolder = new Base64Holder();
        imageHolder.base64Image = data.imageData;
    }
}
