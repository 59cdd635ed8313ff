/*
 * step solves the spring in closed form from the displacement (value minus finalPosition) and the
 * velocity over the elapsed time. dampingRatio chooses the overdamped, critical or underdamped
 * formula. The result goes into the one shared state, which each call overwrites.
 */
package unnamed;

/**
 * A damped spring pulling a value towards finalPosition. step advances it by a time in
 * milliseconds; the animation ends once both the velocity and the distance to finalPosition are
 * below their thresholds.
 */
public final class SpringModel {
    public double finalPosition;
    /**
     * With these defaults the natural frequency is sqrt(1500), about 38.7, and ratio 0.5 takes the
     * underdamped branch.
     */
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    /**
     * This works out to a velocity threshold of 0.0625 and a value threshold of 0.001.
     */
    public float velocityThreshold = 1.0f / 1000.0f * 62.5f;
    public float valueThreshold = 1.0f / 1000.0f;
    public final SpringState state = new SpringState();

    public SpringModel(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public final SpringState step(double value, double velocity, long deltaMillis) {
        double naturalFreq = Math.sqrt(stiffness);
        // Milliseconds become seconds, so 16 ms gives 0.016.
        double delta = deltaMillis / 1000.0;
        double x = value - finalPosition;
        double position;
        double speed;
        if (dampingRatio > 1.0) {
            double root = naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1.0);
            double gammaPlus = -dampingRatio * naturalFreq + root;
            double gammaMinus = -dampingRatio * naturalFreq - root;
            // The coefficients are chosen so that at zero time the position is x and the speed
            // equals the given velocity.
            double coeffA = x - (gammaMinus * x - velocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * x - velocity) / (gammaMinus - gammaPlus);
            position = coeffA * Math.exp(gammaMinus * delta) + coeffB * Math.exp(gammaPlus * delta);
            speed = coeffA * gammaMinus * Math.exp(gammaMinus * delta) + coeffB * gammaPlus * Math.exp(gammaPlus * delta);
        } else if (dampingRatio == 1.0) {
            double coeffA = x;
            double coeffB = velocity + naturalFreq * x;
            position = (coeffA + coeffB * delta) * Math.exp(-naturalFreq * delta);
            speed = (coeffA + coeffB * delta) * Math.exp(-naturalFreq * delta) * -naturalFreq + coeffB * Math.exp(-naturalFreq * delta);
        } else {
            // The value oscillates at the damped frequency; with the defaults this is 38.7 times
            // sqrt(0.75), about 33.5.
            double dampedFreq = naturalFreq * Math.sqrt(1.0 - dampingRatio * dampingRatio);
            double cosCoeff = x;
            double sinCoeff = (dampingRatio * naturalFreq * x + velocity) / dampedFreq;
            double decay = Math.exp(-dampingRatio * naturalFreq * delta);
            position = decay * (cosCoeff * Math.cos(dampedFreq * delta) + sinCoeff * Math.sin(dampedFreq * delta));
            speed = position * -naturalFreq * dampingRatio
                    + decay * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * delta) + dampedFreq * sinCoeff * Math.cos(dampedFreq * delta));
        }
        // The position is relative to finalPosition, so it is added back here before narrowing to
        // float.
        state.value = (float) (position + finalPosition);
        state.velocity = (float) speed;
        return state;
    }
}
