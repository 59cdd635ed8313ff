package unnamed;

/** A screen orientation that a capture allows; stored by ordinal, matching ScreenOrientation. */
public enum ScreenMode {
    PORTRAIT,
    LANDSCAPE
}
