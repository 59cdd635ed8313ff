package unnamed;

/** Touched so that the duration helpers are initialized. */
public final class DurationStatics {
    public static final int initMarker = 0;

    private DurationStatics() {}
}
