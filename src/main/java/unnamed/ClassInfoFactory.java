package unnamed;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Builds and caches the lifecycle callbacks of observer classes. The app declares no annotation
 * that marks a method as a lifecycle callback, so a class's info holds no methods.
 */
public final class ClassInfoFactory {
    public static final ClassInfoFactory DEFAULT = new ClassInfoFactory();

    public final HashMap<Class<?>, CallbackInfo> cache = new HashMap<>();

    public CallbackInfo createInfo(Class<?> cls, Method[] declaredMethods) {
        CallbackInfo info = new CallbackInfo();
        cache.put(cls, info);
        return info;
    }
}
