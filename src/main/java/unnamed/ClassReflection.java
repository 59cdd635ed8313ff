package unnamed;

/** The class reference of a Java class, as the dependency container looks types up. */
public final class ClassReflection {
    private ClassReflection() {}

    public static KotlinClassRef kotlinClass(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
