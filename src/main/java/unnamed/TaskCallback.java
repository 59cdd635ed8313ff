package unnamed;

import android.graphics.Bitmap;

/** A liveness check's answer for its request: the result and the images it was made from (null when none). */
public class TaskCallback {
    public final LivenessRequest request;
    public final LivenessResult result;
    public final Bitmap[] images;

    public TaskCallback(LivenessRequest request, LivenessResult result, Bitmap[] images) {
        this.request = request;
        this.result = result;
        this.images = images;
    }
}
