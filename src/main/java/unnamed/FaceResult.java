package unnamed;

import android.graphics.Bitmap;

/** A scan's document result together with the face taken for it, by liveness or by capture. */
public class FaceResult {
    public DocumentResult document;
    public ImageHolder liveness;
    public ImageHolder imageHolder;
    public Bitmap capturedImage;
    public Bitmap photo;
    public boolean cancelled;
}
