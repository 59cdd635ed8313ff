package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/** What the device offers: its model, camera level, finger scanner, and frame conversions. */
public final class DeviceFeatures {
    /** The dedicated reader devices' model names start with this. */
    static final String DEDICATED_PREFIX = "WP";
    static final double APERTURE_APEX = 2.0;

    private DeviceFeatures() {
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static boolean isFingerScannerSupported() {
        return getDeviceModel().startsWith(DEDICATED_PREFIX);
    }

    public static int getCameraLevel(CameraManager manager, int cameraId) {
        try {
            Integer level = manager.getCameraCharacteristics(String.valueOf(cameraId)).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            return level == null ? -1 : level;
        } catch (CameraAccessException | IllegalArgumentException e) {
            return -1;
        }
    }

    /** Without a camera manager the level can't be read: -1. */
    public static int getCameraLevel(int cameraId) {
        return -1;
    }

    /** Planar YUV 4:2:0 (Y, U, V) to NV21 (Y, then V and U interleaved). */
    public static void convertFrame(byte[] src, byte[] dst, int width, int height) {
        planarToSemiPlanar(src, dst, width, height, true);
    }

    /** Planar YUV 4:2:0 (Y, U, V) to NV12 (Y, then U and V interleaved). */
    public static void convertFrameReversed(byte[] src, byte[] dst, int width, int height) {
        planarToSemiPlanar(src, dst, width, height, false);
    }

    private static void planarToSemiPlanar(byte[] src, byte[] dst, int width, int height, boolean vFirst) {
        int frame = width * height;
        int quarter = frame / 4;
        System.arraycopy(src, 0, dst, 0, frame);
        for (int i = 0; i < quarter; i++) {
            byte u = src[frame + i];
            byte v = src[frame + quarter + i];
            dst[frame + 2 * i] = vFirst ? v : u;
            dst[frame + 2 * i + 1] = vFirst ? u : v;
        }
    }

    /** Packed YUYV 4:2:2 to NV21, taking the chroma of every second row. */
    public static void convertPackedFrame(byte[] src, byte[] dst, int width, int height) {
        int frame = width * height;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst[row * width + col] = src[(row * width + col) * 2];
            }
            if (row % 2 == 0) {
                for (int col = 0; col < width; col += 2) {
                    int in = (row * width + col) * 2;
                    int out = frame + (row / 2) * width + col;
                    dst[out] = src[in + 3];
                    dst[out + 1] = src[in + 1];
                }
            }
        }
    }

    /**
     * Nearest-neighbour rescale of one plane; stride is the bytes per sample (1 for Y, 2 for the
     * interleaved chroma pairs).
     */
    public static void rescalePlane(byte[] src, int srcOffset, int inWidth, int inHeight, byte[] dst, int dstOffset,
                                    int outWidth, int outHeight, float scaleX, float scaleY, int stride) {
        for (int y = 0; y < outHeight; y++) {
            int sy = Math.min((int) (y * scaleY), inHeight - 1);
            for (int x = 0; x < outWidth; x++) {
                int sx = Math.min((int) (x * scaleX), inWidth - 1);
                int in = srcOffset + (sy * inWidth + sx) * stride;
                int out = dstOffset + (y * outWidth + x) * stride;
                System.arraycopy(src, in, dst, out, stride);
            }
        }
    }

    /** APEX brightness value: Av + Tv - Sv, less the exposure compensation; null when a value is missing. */
    public static Double computeBrightness(Float exposureMs, Integer iso, Float exposureCompensation) {
        if (exposureMs == null || iso == null || exposureMs <= 0 || iso <= 0) {
            return null;
        }
        double tv = -Math.log(exposureMs / 1000.0) / Math.log(2);
        double sv = Math.log(iso / 3.125) / Math.log(2);
        double compensation = exposureCompensation == null ? 0 : exposureCompensation;
        return APERTURE_APEX + tv - sv - compensation;
    }
}
