package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Finds and calls methods of an object that is only known at run time. */
public final class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    private ReflectionUtils() {}

    /** The method of target's class or its superclasses with the given parameter types, or null. */
    public static Method findMethod(Object target, String name, Class... parameterTypes) {
        if (target == null) {
            return null;
        }
        for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        Log.e(TAG, "No method " + name + " in " + target.getClass().getName());
        return null;
    }

    /** Calls method on target; a missing method or a failure of the call gives null. */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        if (target == null || method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.e(TAG, "Cannot call " + method.getName(), e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, method.getName() + " failed", e.getCause());
        }
        return null;
    }

    public static Object invoke(Object target, Method method, Object... args) {
        return invokeMethod(target, method, args);
    }
}
