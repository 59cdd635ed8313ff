package unnamed;

/** A recognized document type, by its name. */
public final class DocumentType {
    public String name;
}
