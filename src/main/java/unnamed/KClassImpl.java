package unnamed;

/** A class reference: the Java class and its names. */
public interface KClassImpl {
    Class getJClass();

    String getSimpleName();

    String getQualifiedName();

    boolean isInstance(Object value);

    String getCanonicalName();

    /** The name that keys the class in a store, the qualified name. */
    String getKeyName();
}
