package unnamed;

import android.graphics.RectF;

/** One frame's guidance for the face screen: the hint, progress, target sector, face and stage. */
public class DetectionRequest {
    public FaceMessage message;
    public float progress;
    public int sector;
    public RectF faceRect;
    public ProcessingStage stage;
    public String[] images;
}
