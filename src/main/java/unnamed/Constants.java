package unnamed;

/**
 * Shared display constants; l is the base text size of the JSON viewer, in sp, that pinch zoom
 * scales.
 */
public final class Constants {
    public static float l = 12.0f;
}
