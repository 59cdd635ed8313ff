package unnamed;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;

import java.nio.ByteBuffer;

/** Turns each camera image into NV21 bytes and hands it to the fragment's callbacks on the main thread. */
public class FrameHandler implements ImageReader.OnImageAvailableListener {
    static final int PREVIEW_FRAME = 0;

    public final Camera2Fragment camera;

    public FrameHandler(Camera2Fragment camera) {
        this.camera = camera;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        long timestamp = System.currentTimeMillis();
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        byte[] data;
        try {
            if (image.getFormat() != ImageFormat.YUV_420_888) {
                return;
            }
            data = toNv21(image);
        } finally {
            image.close();
        }
        camera.mainHandler.post(new FrameDeliveryTask(this, PREVIEW_FRAME, null, data, timestamp));
    }

    /** YUV_420_888 planes to NV21: the Y rows, then V and U interleaved at half resolution. */
    static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        int yRow = planes[0].getRowStride();
        int offset = 0;
        for (int row = 0; row < height; row++) {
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
                int index = row * uvRow + col * uvPixel;
                out[offset++] = v.get(index);
                out[offset++] = u.get(index);
            }
        }
        return out;
    }
}
