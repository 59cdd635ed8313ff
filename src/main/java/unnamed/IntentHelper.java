package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.view.WindowManager;

import androidx.work.impl.WorkDatabase;

import com.google.gson.internal.GsonTypes;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Helpers gathered in one class: screen state of an activity, the metadata sent with face
 * captures, type handling of the JSON reader, and the enqueueing of background work.
 */
public final class IntentHelper {
    public static final Type[] EMPTY_TYPE_ARRAY = new Type[0];
    /** The camera the face capture uses at the moment. */
    public static String currentCameraId;

    private IntentHelper() {
    }

    /** Touches are ignored while interaction is off. */
    public static void setInteractionEnabled(Activity activity, boolean enabled) {
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean isScreenPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new IllegalStateException("Required value was null.");
        }
    }

    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException("Primitive type is not allowed");
        }
    }

    public static Type canonicalize(Type type) {
        return GsonTypes.canonicalize(type);
    }

    public static String typeToString(Type type) {
        return GsonTypes.typeToString(type);
    }

    public static boolean wildcardEquals(WildcardType first, WildcardType second) {
        return GsonTypes.equals(first, second);
    }

    /** The device metadata of a liveness session: rotation, app variant, SDK version and the device id as userID. */
    public static JSONObject buildMetadata(int rotation, String variant, JSONObject base, String sdkVersion, String deviceId) {
        JSONObject json = base != null ? base : new JSONObject();
        try {
            json.put("rotation", rotation);
            json.put("variant", variant);
            json.put("sdkVersion", sdkVersion);
            json.put("userID", deviceId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Adds a capture's metadata values to json; null values are left out. */
    public static void putMetadata(Integer primary, Integer secondary, JSONObject json, String sdkVersion, Object extra) throws JSONException {
        json.putOpt("primary", primary);
        json.putOpt("secondary", secondary);
        json.put("sdkVersion", sdkVersion);
        json.putOpt("extra", extra);
    }

    /** Stores the work of a continuation as enqueued (state 0): its worker class and its input. */
    public static void insertWork(WorkDatabase database, WorkConfiguration configuration, Object continuation) {
        for (Object request : ((ContinuationRequest) continuation).requests) {
            WorkState workSpec = ((WorkRequest) request).workSpec;
            ContentValues values = new ContentValues();
            values.put("id", workSpec.id);
            values.put("state", 0);
            values.put("worker_class_name", workSpec.workerClassName);
            values.put("input", workSpec.inputData != null ? JsonUtils.serialize((ReportData) workSpec.inputData) : null);
            database.sqlite().insertOrThrow("workspec", null, values);
        }
    }
}
