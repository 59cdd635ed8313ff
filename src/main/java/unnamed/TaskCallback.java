package unnamed;

import android.graphics.Bitmap;

/**
 * A liveness check's answer for its request: the result (the holder's item, as the answer's task
 * reads it) and the images it was made from (null when none).
 */
public class TaskCallback extends ObjectPool {
    public final LivenessRequest request;
    public final Bitmap[] images;

    public TaskCallback(LivenessRequest request, LivenessResult result, Bitmap[] images) {
        super(0, false);
        this.request = request;
        this.item = result;
        this.images = images;
    }
}
