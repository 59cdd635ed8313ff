package unnamed;

/** The typeface maker of this platform level. */
public final class TypefaceHelper {
    public static final CommonHelpers impl = new CommonHelpers();

    private TypefaceHelper() {}
}
