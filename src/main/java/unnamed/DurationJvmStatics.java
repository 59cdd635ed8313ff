package unnamed;

/** Touched so that the JVM duration helpers are initialized. */
public final class DurationJvmStatics {
    public static final int initMarker = 0;

    private DurationJvmStatics() {}
}
