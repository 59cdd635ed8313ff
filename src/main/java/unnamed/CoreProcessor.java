package unnamed;

/** The face core as the detector calls it. */
public final class CoreProcessor {
    private CoreProcessor() {
    }

    public static BuildFlags getInstance() {
        return BuildFlags.getInstance();
    }
}
