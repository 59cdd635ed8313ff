package unnamed;

/** The version given to a load when none was asked for. */
public final class DefaultVersion {
    public static final DefaultVersion DEFAULT = new DefaultVersion();

    private DefaultVersion() {
    }
}
