package unnamed;

/** A class as a type key (a view model's class): its Java class and qualified name. */
public final class TypeReference {
    public final Class jClass;

    public TypeReference(Class jClass) {
        this.jClass = jClass;
    }

    /** The canonical name; null for a local or anonymous class. */
    public String getQualifiedName() {
        return jClass.getCanonicalName();
    }
}
