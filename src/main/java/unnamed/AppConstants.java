package unnamed;

/**
 * Shared constants; k is the version of the activity setup that BaseActivity3 reads on create.
 */
public final class AppConstants {
    public static final int k = 1;
}
