package unnamed;

/**
 * Interpolation for animations.
 */
public final class AnimationMath {
    /** The value a fraction of the way from start to end, for example lerp(0, 10, 0.25f) is 2.5. */
    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
