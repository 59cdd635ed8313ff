/*
 * Static helpers for the camera and reader code. They cover device model and screen checks, NFC
 * foreground dispatch, camera orientation and exposure readouts, mapping a touch to metering
 * areas, and NV21 conversion and decoding. They also cover reflective method calls and one shared
 * instance that sends commands to the native core. Several features hang on one check of
 * Build.MODEL against a fixed list of six names.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.MeteringRectangle;
import android.nfc.NfcAdapter;
import android.os.Build;

import com.ralnevio.documentreader.api.NativeCore;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Device model checks, frame conversion, reflection helpers and access to the native core. */
public final class BuildFlags {
    /**
     * Whole-string, case-sensitive matches via List.contains.
     */
    private static final List<String> SUPPORTED_MODELS = Arrays.asList("Armor 27 Pro", "WP7", "WP68 Air", "WP35", "WP62", "WP19 Pro");
    /**
     * The one instance that core, get and getInstance all return.
     */
    private static final BuildFlags CORE = new BuildFlags();

    public static String getDeviceModel() {
        // A null model becomes an empty string, so the checks below match nothing instead of
        // throwing.
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static boolean isSupportedDevice() {
        return SUPPORTED_MODELS.contains(getDeviceModel());
    }

    public static boolean isDeviceCheckEnabled() {
        // Same answer as isSupportedDevice, as isIrDevice and supportsPhysicalCameras also give.
        return isSupportedDevice();
    }

    public static boolean isChameleonDevice() {
        return getDeviceModel().startsWith("Chameleon");
    }

    public static boolean isIrDevice() {
        return isSupportedDevice();
    }

    public static boolean isSpecialDevice() {
        return "Armor 27 Pro".equals(getDeviceModel());
    }

    public static boolean hasFrameOffset() {
        return "WP7".equals(getDeviceModel());
    }

    public static boolean supportsUv() {
        return isChameleonDevice() || isIrDevice();
    }

    public static boolean isDedicatedDevice() {
        return isChameleonDevice() || isIrDevice();
    }

    public static boolean supportsPhysicalCameras() {
        return isSupportedDevice();
    }

    public static boolean isDemoBuild() {
        return false;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isTablet() {
        Context context = getContext();
        // Large and extra-large screen size classes count as tablets; with no context the answer
        // is false.
        return context != null && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isBleSupported() {
        Context context = getContext();
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static void enableForegroundDispatch(Activity activity, NfcAdapter nfcAdapter) {
        // SINGLE_TOP sends a scanned tag to the running activity instead of a new copy of it.
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Mutable, so the system can add the tag extras to the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        // Null filters and tech lists send every discovered tag to this activity while it is in
        // front.
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
    }

    public static void enableNfcForeground(Activity activity, NfcAdapter nfcAdapter) {
        enableForegroundDispatch(activity, nfcAdapter);
    }

    public static int orientationFor(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            // 90 is the fallback when the camera info cannot be read, as it is for missing keys
            // and errors below.
            return 90;
        }
        return info.orientation;
    }

    public static int computeDisplayOrientation(CameraManager cameraManager, int cameraId) {
        try {
            Integer o = cameraManager.getCameraCharacteristics(String.valueOf(cameraId)).get(CameraCharacteristics.SENSOR_ORIENTATION);
            return o == null ? 90 : o;
        } catch (Exception e) {
            return 90;
        }
    }

    /** Scene brightness (EV at ISO 100, f/2) from exposure time in seconds and ISO. */
    public static Float computeBrightness(Float exposureTime, Integer iso, Float compensation) {
        if (exposureTime == null || iso == null || exposureTime <= 0f || iso <= 0) {
            return null;
        }
        // EV = log2(N²/t) with N = 2, scaled to ISO 100: t = 0.01 s at ISO 200 gives log2(4 / 0.01
        // × 100 / 200) = log2(200) ≈ 7.64.
        double ev = Math.log(4.0 / exposureTime * 100.0 / iso) / Math.log(2);
        return (float) (ev + (compensation == null ? 0f : compensation));
    }

    public static String formatExposure(long nanos) {
        if (nanos <= 0) {
            return "0";
        }
        if (nanos >= 1000000000L) {
            // One second or more prints seconds with one decimal: 1500000000 gives "1.5 s".
            return String.format(java.util.Locale.US, "%.1f s", nanos / 1e9);
        }
        // Shorter times print as a fraction: 10000000 ns gives "1/100".
        return "1/" + Math.round(1e9 / nanos);
    }

    /** Focus areas in the camera's -1000..1000 space around a touch on the preview. */
    public static ArrayList computeFocusAreas(int x, int y, int size, int width, int height, boolean front, boolean camera2, int displayRotation, int sensorOrientation) {
        ArrayList<MeteringArea> list = new ArrayList<>();
        if (width <= 0 || height <= 0) {
            return list;
        }
        // Maps the touch onto -1000..1000 per axis: x = 270 on a 1080 wide view gives -500.
        float nx = x * 2000f / width - 1000f;
        float ny = y * 2000f / height - 1000f;
        // Camera2 uses sensor minus display rotation, the older API their sum, both in 0..359;
        // other angles than 90, 180 and 270 leave the point unturned.
        int rotation = camera2 ? (sensorOrientation - displayRotation + 360) % 360 : (sensorOrientation + displayRotation) % 360;
        float rx = nx, ry = ny;
        switch (rotation) {
            case 90: rx = ny; ry = -nx; break;
            case 180: rx = -nx; ry = -ny; break;
            case 270: rx = -ny; ry = nx; break;
        }
        if (front) {
            // Front cameras are mirrored, so x flips after the rotation.
            rx = -rx;
        }
        // The box spans size × 20 units, so size 100 covers the whole range.
        int half = size * 10;
        // Left and top are clamped first: with half = 200, rx = -900 gives -1000..-600 at the same
        // width, while rx = 900 gives a cut box of 700..1000.
        int l = clamp((int) rx - half), t = clamp((int) ry - half);
        list.add(new MeteringArea(new Rect(l, t, clamp(l + 2 * half), clamp(t + 2 * half))));
        return list;
    }

    public static ArrayList buildExposureAreas(int x, int y, int size, int width, int height, boolean front, boolean camera2, int displayRotation, int sensorOrientation) {
        return computeFocusAreas(x, y, size, width, height, front, camera2, displayRotation, sensorOrientation);
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public static MeteringRectangle toMeteringRectangle(Rect cropRegion, MeteringArea area) {
        Rect r = area.rect;
        int w = cropRegion.width(), h = cropRegion.height();
        // Scales -1000..1000 onto the crop: -1000 lands on its left edge, 1000 on its right, and 0
        // at 2000 on a 4000 wide crop.
        int left = cropRegion.left + (r.left + 1000) * w / 2000;
        int top = cropRegion.top + (r.top + 1000) * h / 2000;
        int right = cropRegion.left + (r.right + 1000) * w / 2000;
        int bottom = cropRegion.top + (r.bottom + 1000) * h / 2000;
        return new MeteringRectangle(left, top, Math.max(1, right - left), Math.max(1, bottom - top), MeteringRectangle.METERING_WEIGHT_MAX);
    }

    public static android.graphics.Point mapPoint(android.graphics.Point p, int sensorOrientation, int width, int height) {
        // At 90 degrees, the point (10, 20) in a 100 wide frame becomes (20, 90).
        switch (sensorOrientation) {
            case 90: return new android.graphics.Point(p.y, width - p.x);
            case 180: return new android.graphics.Point(width - p.x, height - p.y);
            case 270: return new android.graphics.Point(height - p.y, p.x);
            default: return new android.graphics.Point(p.x, p.y);
        }
    }

    /** Decodes an NV21 frame of the given size. */
    public static Bitmap decodeBitmap(byte[] nv21, int width, int height) {
        // NV21 needs a full luma plane plus half as much chroma, so 640 × 480 needs 460800 bytes;
        // less input gives null.
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decodes through a JPEG at quality 95, since BitmapFactory cannot read raw NV21; a failed
        // compression gives null.
        if (!new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 95, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static Bitmap decodeNv21(byte[] nv21, int width, int height) {
        return decodeBitmap(nv21, width, height);
    }

    public static Bitmap toBitmap(byte[] nv21, int width, int height) {
        return decodeBitmap(nv21, width, height);
    }

    /** Copies an NV21 frame whose chroma plane is stored V/U-swapped into dst in NV21 order. */
    public static void convertFrame(byte[] src, byte[] dst, int width, int height) {
        int y = width * height;
        System.arraycopy(src, 0, dst, 0, Math.min(y, src.length));
        // Swaps each chroma byte pair, stopping where either array ends.
        for (int i = y; i + 1 < dst.length && i + 1 < src.length; i += 2) {
            dst[i] = src[i + 1];
            dst[i + 1] = src[i];
        }
    }

    public static Method findMethod(Object target, String name, Class<?>... types) {
        // A Class target is searched itself; getMethod sees only public methods, inherited ones
        // included.
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        try {
            return cls.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Method findStaticMethod(Class<?> cls, String name, Class<?>... types) {
        return findMethod(cls, name, types);
    }

    public static Object invokeMethod(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            // Errors give null, so null can mean a failure, a void method or a null result.
            return null;
        }
    }

    public static Object invoke(Object target, Method method, Object[] args) {
        return invokeMethod(target, method, args);
    }

    public static Object invokeStatic(Class<?> cls, Method method, Object... args) {
        return invokeMethod(null, method, args);
    }

    /** The native core, as one object for the core, get and getInstance callers. */
    public static BuildFlags core() {
        return CORE;
    }

    public static BuildFlags get() {
        return CORE;
    }

    public static BuildFlags getInstance() {
        return CORE;
    }

    public CoreResponse process(Context context, int command, byte[] data, String params) {
        // The native call answers with JSON text; if it returns null, so does this method.
        String json = NativeCore.processData(context, command, data, params);
        return json == null ? null : new CoreResponse(json);
    }

    public CoreResponse call(Context context, int command, byte[] data, String params) {
        return process(context, command, data, params);
    }
}
