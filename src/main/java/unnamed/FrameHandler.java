/*
 * Runs as the camera ImageReader's listener. Each newest YUV_420_888 image is copied into an NV21
 * byte array and closed, and a FrameDeliveryTask with the bytes and an arrival time is posted to
 * the fragment's main handler. While the fragment holds a pending picture callback, the task is
 * tagged PICTURE and also carries a bitmap decoded from a JPEG of the frame. Otherwise it is a
 * PREVIEW_FRAME with no bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.ImageReader;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Turns each camera image into NV21 bytes and hands it to the fragment's callbacks on the main thread. While the
 * capture button's picture callback waits, the image is that picture, handed on as a bitmap.
 */
public class FrameHandler implements ImageReader.OnImageAvailableListener {
    static final int PREVIEW_FRAME = 0;
    static final int PICTURE = 3;

    public final Camera2Fragment camera;

    public FrameHandler(Camera2Fragment camera) {
        this.camera = camera;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // The time is read before the image is acquired, so it marks arrival rather than the end
        // of conversion.
        long timestamp = System.currentTimeMillis();
        // acquireLatestImage drops any older queued images and returns null when none is ready.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        byte[] data;
        int width = image.getWidth();
        int height = image.getHeight();
        try {
            // Images in other formats are dropped without a delivery, and the finally block still
            // closes them.
            if (image.getFormat() != ImageFormat.YUV_420_888) {
                return;
            }
            data = toNv21(image);
        } finally {
            // Closing in finally hands the buffer back to the reader on every path; without it the
            // reader runs out of images it can acquire.
            image.close();
        }
        // The bitmap is built here on the reader's thread, not on the main thread.
        if (camera.pendingCallback != null) {
            camera.mainHandler.post(new FrameDeliveryTask(this, PICTURE, toBitmap(data, width, height), data, timestamp));
            return;
        }
        camera.mainHandler.post(new FrameDeliveryTask(this, PREVIEW_FRAME, null, data, timestamp));
    }

    static Bitmap toBitmap(byte[] nv21, int width, int height) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 95, jpeg);
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
    }

    /** YUV_420_888 planes to NV21: the Y rows, then V and U interleaved at half resolution. */
    static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 holds a full-size Y plane plus interleaved VU at a quarter size, so 640x480 gives
        // 307200 + 153600 = 460800 bytes.
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        int yRow = planes[0].getRowStride();
        int offset = 0;
        for (int row = 0; row < height; row++) {
            // Rows can be padded past width, so each row is positioned by the row stride and only
            // width bytes are copied.
            y.position(row * yRow);
            y.get(out, offset, width);
            offset += width;
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                // Both chroma planes are read with the U plane's strides. With a pixel stride of 2
                // and a row stride of 640, row 1, col 3 reads index 646.
                int index = row * uvRow + col * uvPixel;
                out[offset++] = v.get(index);
                out[offset++] = u.get(index);
            }
        }
        return out;
    }
}
