package unnamed;

import android.graphics.Bitmap;

/**
 * The liveness part of a result: the captured face and the liveness status (0 failed, 1 passed,
 * 2 not done). livenessStatus is the same status under the name the saved results reader sets;
 * PageResult2.create carries it into status.
 */
public final class ImageHolder {
    public Bitmap bitmap;
    public int status = 2;
    public int livenessStatus = 2;

    public static ImageHolder fromResult(LivenessResult result) {
        ImageHolder holder = new ImageHolder();
        holder.bitmap = result.getBitmap();
        holder.status = holder.livenessStatus = result.liveness;
        return holder;
    }
}
