package unnamed;

/**
 * Holds the reflection factory, using the kotlin-reflect implementation when it can be loaded
 * and a plain {@link ReflectionFactory} otherwise.
 */
public abstract class ReflectionFactoryHolder {

    private static ReflectionFactory getReflectionFactory() {
        ReflectionFactory factory;
        try {
            // Loaded by name, so the class is needed only at run time. Any of the caught failures
            // falls back to the plain factory.
            factory = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException exception) {
            factory = null;
        }
        return factory != null ? factory : new ReflectionFactory();
    }

    /**
     * Chosen once, when this class is initialised.
     */
    public static final ReflectionFactory factory = getReflectionFactory();

    public static KotlinClassRef getKClass(Class type) {
        return new KotlinClassRef(type);
    }

    public static ClassHandle getKotlinClass(Class type) {
        return new ClassHandle(type);
    }
}
