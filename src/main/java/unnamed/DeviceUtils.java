package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Parcel;
import android.view.Surface;
import android.view.WindowManager;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Device helpers (orientation, location, permissions, LED files), the safe-parcel field writer,
 * and the base of the camera-change listeners.
 */
public abstract class DeviceUtils {
    static final int PERMISSION_REQUEST_CODE = 1;
    static final int OBJECT_HEADER = 0xFFFF0000;

    /** Told when the capture screen switches to another camera. */
    public void onCameraChanged(int cameraId) {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True on devices whose natural orientation is landscape, whose views are turned by hand. */
    public static boolean needsRotation(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return false;
        }
        int rotation = manager.getDefaultDisplay().getRotation();
        boolean upright = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        return upright == isLandscape(context);
    }

    public static boolean needsManualRotation(Context context) {
        return needsRotation(context);
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    /** Asks for the permission when it isn't granted; true when it was asked for. */
    public static boolean requestPermissionIfNeeded(Activity activity, String permission) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        activity.requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
        return true;
    }

    /** Writes an LED's brightness file: level when on, else 0; false when the file can't be written. */
    public static boolean writeSysFile(String path, int on, int level) {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(String.valueOf(on != 0 ? level : 0));
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    public static boolean writeToFile(String path, int on, int level) {
        return writeSysFile(path, on, level);
    }

    /** Starts a variable-length field (or the object itself); returns where its data begins. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(OBJECT_HEADER | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the length of the field begun at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    /** A fixed-size field's header: short sizes share one int with the id. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(OBJECT_HEADER | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /**
     * A coroutine's context from its scope's and the added one. Without an interceptor the default
     * dispatcher is added, so the coroutine has somewhere to run.
     */
    public static ParentContext newCoroutineContext(CoroutineScope scope, ParentContext context) {
        ParentContext combined = combineContext(scope.getCoroutineContext(), context, true);
        SchedulerDispatcher dispatcher = DefaultDispatchers.DEFAULT;
        return combined != dispatcher && combined.get(Defaults.INTERCEPTOR) == null ? combined.plus(dispatcher) : combined;
    }

    /** The two contexts joined; copyable elements of the original are copied first. */
    public static ParentContext combineContext(ParentContext original, ParentContext added, boolean isNewCoroutine) {
        if (!(Boolean) original.fold(Boolean.FALSE, ContextKeys.HAS_COPYABLE_ELEMENTS)
                && !(Boolean) added.fold(Boolean.FALSE, ContextKeys.HAS_COPYABLE_ELEMENTS)) {
            return original.plus(added);
        }
        ParentContext copied = (ParentContext) original.fold(Dispatchers.EMPTY, ContextKeys.FOLD_COPIES);
        return copied.plus(added);
    }

    /**
     * The undispatched coroutine whose thread context a resumed continuation restores. This app's
     * contexts carry no undispatched marker, so there is none.
     */
    public static UndispatchedCompletion undispatchedCompletion(SdkContinuation continuation, SdkCoroutineContext context, Object oldValue) {
        return null;
    }

    /** A string field; a null string writes nothing. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }
}
