package unnamed;

/** A class as a view model lookup names it: the Java class and its qualified name. */
public final class ClassHandle {
    public final Class jClass;

    public ClassHandle(Class jClass) {
        this.jClass = jClass;
    }

    public final Class getJavaClass() {
        return jClass;
    }

    /** Null for local and anonymous classes, which have no name to key them by. */
    public final String getQualifiedName() {
        return jClass.isAnonymousClass() || jClass.isLocalClass() ? null : jClass.getCanonicalName();
    }
}
