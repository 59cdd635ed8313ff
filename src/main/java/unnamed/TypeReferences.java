package unnamed;

/** Makes type keys of classes. */
public final class TypeReferences {
    private TypeReferences() {
    }

    public static TypeReference of(Class jClass) {
        return new TypeReference(jClass);
    }
}
