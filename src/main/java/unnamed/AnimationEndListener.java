package unnamed;

/**
 * Told when a spring animation ends: whether it was cancelled, and its last value and velocity.
 */
public interface AnimationEndListener {
    void onAnimationEnd(SpringAnimator animator, boolean canceled, float value, float velocity);
}
