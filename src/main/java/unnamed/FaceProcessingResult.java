/*
 * Plain public fields carry one frame's hint, stage, readiness, sectors, face position and image
 * strings. Nothing here sets defaults or checks them, so unset fields stay zero, false or null.
 */
package unnamed;

import android.graphics.RectF;

/** One frame's answer from the liveness core. */
public class FaceProcessingResult {
    public FaceMessage message;
    public ProcessingStage processingStage;
    public Object status;
    public float readiness;
    public int currentSector;
    public int targetSector;
    public int targetExposure;
    public String publicKey;
    public String sha256;
    public boolean finalFrame;
    public RectF facePosition;
    public String[] images;
    public Object debugOutput;
}
