package unnamed;

/** Names of classes as the dependency container prints them. */
public final class ClassNames {
    private ClassNames() {}

    public static String fullName(KotlinClassRef type) {
        return type.jClass.getName();
    }
}
