package unnamed;

/**
 * The colours of the processing screen that a customization style may set.
 */
public enum ScreenColor {
    PROCESSING_SCREEN_BACKGROUND,
    PROCESSING_SCREEN_PROGRESS
}
