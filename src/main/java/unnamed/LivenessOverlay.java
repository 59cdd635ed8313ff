package unnamed;

import android.view.View;

/** The liveness screen's capture frame and hint, and the processing indicator and text shown after. */
public class LivenessOverlay {
    public final View captureFrame;
    public final View captureHint;
    public final View processingIndicator;
    public final View processingText;

    public LivenessOverlay(View captureFrame, View captureHint, View processingIndicator, View processingText) {
        this.captureFrame = captureFrame;
        this.captureHint = captureHint;
        this.processingIndicator = processingIndicator;
        this.processingText = processingText;
    }
}
