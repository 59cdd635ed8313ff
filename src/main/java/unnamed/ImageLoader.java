package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: argument checks, showing a bitmap, the host app's identity and the metadata
 * sent with core requests, and the saved face mode and mDL preset.
 */
public final class ImageLoader {
    public static String appId;
    public static String appVersion;
    public static String userId;
    public static String cameraIdText;

    private ImageLoader() {
    }

    public static void load(Context context, Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
    }

    public static void loadInto(Context context, Bitmap bitmap, ImageView view) {
        load(context, bitmap, view);
    }

    /** Takes the host app's id, and with withVersion its version name, for the metadata of core requests. */
    public static void initialize(Context context, boolean withVersion) {
        appId = context.getPackageName();
        if (withVersion) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(appId, 0).versionName;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                appVersion = null;
            }
        }
    }

    public static void initLoader(Context context, boolean withVersion) {
        initialize(context, withVersion);
    }

    /** The screen's orientation (Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE). */
    public static int getDeviceOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** The error code's name as the face SDK reports it. */
    public static String nameOf(int code) {
        return "ERROR_" + code;
    }

    /** Copies a YUV 4:2:0 semi-planar frame with its U and V bytes swapped (NV21 to NV12 and back). */
    public static void reorderChroma(byte[] source, byte[] target, int width, int height) {
        int lumaSize = width * height;
        System.arraycopy(source, 0, target, 0, lumaSize);
        int end = Math.min(source.length, target.length) - 1;
        for (int i = lumaSize; i < end; i += 2) {
            target[i] = source[i + 1];
            target[i + 1] = source[i];
        }
    }

    public static <T> T ensureReady(T service) {
        return checkNotNull(service);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static String checkKey(String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return key;
    }

    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) throw new IllegalStateException(message);
    }

    /** The backend's error code as the face SDK's error value. */
    public static int fromCode(int code) {
        return code;
    }

    public static int toErrorCode(int code) {
        return code;
    }

    public static CaptureMode getFaceProcessingMode(SharedPreferences prefs) {
        return loadFaceMode(prefs);
    }

    public static CaptureMode loadFaceMode(SharedPreferences prefs) {
        CaptureMode[] modes = CaptureMode.values();
        int saved = prefs.getInt("FACE_PROCESSING_MODE", 0);
        return modes[saved >= 0 && saved < modes.length ? saved : 0];
    }

    public static boolean isDoFaceProcessing(SharedPreferences prefs) {
        return prefs.getBoolean("doFaceProcessing", true);
    }

    public static void setDoFaceProcessing(SharedPreferences prefs, boolean value) {
        prefs.edit().putBoolean("doFaceProcessing", value).apply();
    }

    public static boolean isDoFaceMatching(SharedPreferences prefs) {
        return prefs.getBoolean("doFaceMatching", true);
    }

    public static void setDoFaceMatching(SharedPreferences prefs, boolean value) {
        prefs.edit().putBoolean("doFaceMatching", value).apply();
    }

    /** A scan started from the app: its results go to callback; the fields feed the scan's analytics. */
    public static ScanStartCallback createSession(ResultCallback3 callback, EventLogger logger, String tag, String source) {
        return new ScanStartCallback(callback, logger, tag, source);
    }

    /** What an mDL engagement asks the holder for: the saved preset. */
    public static MdlPreset readMetadata(SharedPreferences prefs) {
        return loadMdlPreset(prefs);
    }

    public static MdlPreset loadMdlPreset(SharedPreferences prefs) {
        MdlPreset[] presets = MdlPreset.values();
        int saved = prefs.getInt("MDL_PRESET", 0);
        return presets[saved >= 0 && saved < presets.length ? saved : 0];
    }

    /** Adds the device, SDK version and host app to metadata. */
    public static JSONObject appendMetadata(Object session, Object extra, JSONObject metadata, String sdkVersion, boolean withDevice) {
        try {
            metadata.put("platform", "Android");
            metadata.put("sdkVersion", sdkVersion);
            if (withDevice) {
                metadata.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
                metadata.put("deviceModel", Build.MODEL);
            }
            if (appId != null) metadata.put("hostAppId", appId);
            if (appVersion != null) metadata.put("hostAppVersion", appVersion);
            if (userId != null) metadata.put("userID", userId);
        } catch (JSONException ignored) {
        }
        return metadata;
    }

    public static JSONObject buildMetadata(Object session, Object extra, JSONObject base, String version, boolean withDevice) {
        return appendMetadata(session, extra, base != null ? base : new JSONObject(), version, withDevice);
    }
}
