package unnamed;

/** A request for a font from a font provider: its authority, package and query. */
public final class FontQuery {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final String id;

    public FontQuery(String providerAuthority, String providerPackage, String query) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.id = providerAuthority + "-" + providerPackage + "-" + query;
    }
}
