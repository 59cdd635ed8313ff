/*
 * Forwards class-reference lookups to the one ReflectionFactory taken from ReflectionFactoryHolder
 * when this class loads.
 */
package unnamed;

/** Entry point of class references. */
public final class Reflection {
    public static final ReflectionFactory factory = ReflectionFactoryHolder.factory;

    private Reflection() {}

    public static KotlinClassRef getOrCreateKotlinClass(Class javaClass) {
        return factory.getOrCreateKotlinClass(javaClass);
    }
}
