package unnamed;

/** Reader switches read from the process params. */
public final class ReaderFlags {
    private ReaderFlags() {
    }

    public static boolean isDefaultEnabled() {
        return RegulaUtils.isDefaultEnabled();
    }
}
