package unnamed;

/**
 * Plays a screen's hint animation once more, after its first run ended.
 */
public interface LoopAnimationTask extends Runnable {
}
