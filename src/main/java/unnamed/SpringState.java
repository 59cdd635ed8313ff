package unnamed;

/**
 * Where a spring is after a step: its value and velocity.
 */
public final class SpringState {
    public float value;
    public float velocity;
}
