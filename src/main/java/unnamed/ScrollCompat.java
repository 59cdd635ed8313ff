package unnamed;

/**
 * Haptic and visual feedback for a scroll view's scrolling, where the platform offers it.
 */
public abstract class ScrollCompat {
}
