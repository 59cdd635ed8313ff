package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages: each answers its method calls through one dispatch method
 * (d or dynamicMethod: a message overrides one of them; 5 makes a builder), and the default
 * instance of each message class is registered here.
 */
public abstract class GeneratedMessageLite {
    private static final ConcurrentHashMap<Class, GeneratedMessageLite> defaults = new ConcurrentHashMap<>();
    public UnknownFieldSetLite unknownFields = UnknownFieldSetLite.DEFAULT_INSTANCE;

    public static void registerDefaultInstance(Class type, GeneratedMessageLite instance) {
        defaults.put(type, instance);
    }

    public static void g(Class type, GeneratedMessageLite instance) {
        registerDefaultInstance(type, instance);
    }

    public Object d(int method) {
        return dynamicMethod(method);
    }

    public Object dynamicMethod(int method) {
        return d(method);
    }
}
