/*
 * Wraps a Java Class as a class reference that needs no full reflection. Names come from the
 * wrapped class, with null for anonymous classes, and in the qualified name also for local ones.
 * Equality and the hash follow the wrapped Class.
 */
package unnamed;

/** The class reference of a Java class. */
public final class KotlinClassRef implements KClassImpl {
    public final Class jClass;

    public KotlinClassRef(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return jClass;
    }

    @Override
    public final String getSimpleName() {
        return jClass.isAnonymousClass() ? null : jClass.getSimpleName();
    }

    @Override
    public final String getQualifiedName() {
        // The canonical and key names reuse this result, so a local class gives null for all
        // three.
        return jClass.isAnonymousClass() || jClass.isLocalClass() ? null : jClass.getCanonicalName();
    }

    @Override
    public final String getCanonicalName() {
        return getQualifiedName();
    }

    @Override
    public final String getKeyName() {
        return getQualifiedName();
    }

    @Override
    public final boolean isInstance(Object value) {
        return jClass.isInstance(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Compares the wrapped Class objects by identity, so two wrappers of the same class are
        // equal.
        return other instanceof KotlinClassRef && ((KotlinClassRef) other).jClass == jClass;
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
