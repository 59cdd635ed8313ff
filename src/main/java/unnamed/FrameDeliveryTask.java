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
        // The picture callback fires once, then is cleared, and the frame counter is reset.
        if (kind == 3) {
            if (owner.camera.pendingCallback != null)
                owner.camera.pendingCallback.onPictureTaken(bitmap);
            owner.camera.pendingCallback = null;
            owner.camera.captureCount = 0;
        } else {
            long t_start = System.currentTimeMillis();
            // A frame is dropped silently unless a host is set and the session is running.
            if (owner.camera.host != null && owner.camera.isRunning)
                owner.camera.host.onData(frameData);
            Logger2.debug(String.format("Performance: Notify callback with frame: %1$d ms", System.currentTimeMillis() - t_start));
        }

        Logger2.debug(String.format("Performance: Full processing of one frame: %1$d ms", System.currentTimeMillis() - timestamp));
        // This is set on both paths, including when nothing was delivered.
        owner.camera.shouldReopen = true;

    }
}
