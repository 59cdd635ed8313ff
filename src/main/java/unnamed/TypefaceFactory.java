package unnamed;

/** The typeface builder of this platform. */
public final class TypefaceFactory {
    public static final CommonHelpers impl = new CommonHelpers();

    private TypefaceFactory() {
    }
}
