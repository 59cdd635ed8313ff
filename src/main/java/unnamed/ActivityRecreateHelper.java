/*
 * Looks up, once when the class loads, reflective handles to the platform's activity thread class,
 * two private Activity fields and three activity thread methods. Each handle is left null when its
 * lookup throws. queueOnStop then uses the handles to post a stop of one activity instance onto
 * the main thread. The static fields are initialized in textual order, so activityThreadClass is
 * set before any findMethod call reads it.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What recreating an activity needs below API 28: the activity thread's relaunch and stop methods
 * and the activity's token and main thread fields, found by reflection once (null when absent).
 */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Declared above the method fields because findMethod reads it, and static initializers run
     * top to bottom. Moved lower, it would still be null there, and every method lookup would
     * return null.
     */
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method stopMethod = findMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method legacyStopMethod = findMethod("performStopActivity", android.os.IBinder.class, boolean.class);
    /**
     * Only looked up on API 26 and 27 (O and O_MR1); on every other level it is null, with no
     * lookup at all.
     */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? findMethod("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class, java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class, android.content.res.Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreateHelper() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        // With no thread class there is nothing to search; this also keeps getDeclaredMethod off a
        // null receiver.
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Stops the old instance that a relaunch left behind, once its token is known. */
    public static boolean queueOnStop(Object token, int activityHash, Activity activity) {
        try {
            // If mainThreadField is null this throws, and the outer catch returns false.
            final Object mainThread = mainThreadField.get(activity);
            // The hash check lets the stop go ahead only for the instance whose hash was recorded.
            // A mismatch, a null token or no main thread returns false without posting anything.
            if (mainThread == null || token == null || activityHash != activity.hashCode()) {
                return false;
            }
            // Posting at the front of the queue runs the stop before other pending main thread
            // messages. The lambda captures mainThread and token as they were read here.
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (stopMethod != null) {
                        stopMethod.invoke(mainThread, token, false, "AppCompat recreation");
                    } else if (legacyStopMethod != null) {
                        legacyStopMethod.invoke(mainThread, token, false);
                    }
                } catch (Throwable ignored) {
                    // the platform stops it by itself then
                }
            });
            // true only means the stop was posted; whether the invoke succeeds is never reported
            // back.
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
