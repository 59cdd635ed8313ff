package unnamed;

/** The Play services version the app's Play services code needs at least. */
public final class PlayServicesVersion {
    public static final int MIN_VERSION_CODE = 12451000;

    private PlayServicesVersion() {
    }
}
