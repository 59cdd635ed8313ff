package unnamed;

/**
 * The screen orientations a capture screen may be shown in.
 */
public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
