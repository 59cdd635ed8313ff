package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the small generated messages: each answers its method calls through one dispatch
 * method (dispatch or dynamicMethod: a message overrides one of them), and the default instance
 * of each message class is registered here.
 */
public abstract class OptionsBase {
    private static final ConcurrentHashMap<Class, OptionsBase> defaults = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class type, OptionsBase instance) {
        defaults.put(type, instance);
    }

    public static void register(Class type, OptionsBase instance) {
        registerDefaultInstance(type, instance);
    }

    public static OptionsBase getDefaultInstance(Class type) {
        return defaults.get(type);
    }

    public Object dispatch(int method) {
        return dynamicMethod(method);
    }

    public Object dynamicMethod(int method) {
        return dispatch(method);
    }

    /** Method 5 makes a builder. */
    public Object createBuilder() {
        return dispatch(5);
    }

    public OptionControllerBase newMutable() {
        return (OptionControllerBase) dispatch(5);
    }
}
