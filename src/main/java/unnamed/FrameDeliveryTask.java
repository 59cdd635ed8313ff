package unnamed;

import android.graphics.Bitmap;

/**
 * Delivers one captured result to the owner's camera callbacks. Kind 3 is a taken picture, and any
 * other kind is a preview frame.
 */
public final class FrameDeliveryTask implements Runnable {
    public final FrameHandler owner;
    public final int kind;
    public final Bitmap bitmap;
    public final byte[] frameData;
    public final long timestamp;

    /**
     * timestamp must use the System.currentTimeMillis clock, because the full-processing log
     * subtracts it from that clock.
     */
    public FrameDeliveryTask(FrameHandler owner, int kind, Bitmap bitmap, byte[] frameData, long timestamp) {
        this.owner = owner;
        this.kind = kind;
        this.bitmap = bitmap;
        this.frameData = frameData;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // The picture callback fires once, then is cleared. The frame counter and skip flag are
        // reset so preview frames resume.
        if (kind == 3) {
            if (owner.camera.pictureCallback != null)
                owner.camera.pictureCallback.onPictureTaken(bitmap);
            owner.camera.pictureCallback = null;
            owner.camera.pendingFrames = 0;
            owner.camera.skipFrames = false;
        } else {
            long t_start = System.currentTimeMillis();
            // A frame is dropped silently unless a callback is set, notifying is enabled and
            // frames are not being skipped.
            if (owner.camera.frameCallback != null && owner.camera.notifyEnabled && !owner.camera.skipFrames)
                owner.camera.frameCallback.onData(frameData);
            Logger2.debug(String.format("Performance: Notify callback with frame: %1$d ms", System.currentTimeMillis() - t_start));
        }

        Logger2.debug(String.format("Performance: Full processing of one frame: %1$d ms", System.currentTimeMillis() - timestamp));
        // This is set on both paths, including when nothing was delivered.
        owner.camera.shouldReopen = true;

    }
}
