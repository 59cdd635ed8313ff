/*
 * Holds a clock and per-Priority config values and computes retry backoff delays from them;
 * equality and hashing cover both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final BarcodeSection clock;
    public final HashMap values;

    public SchedulerConfig(BarcodeSection clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeBackoff(Priority priority, long endTime, int numRetries) {
        // Time left until endTime; the result is never below this unless maxAllowedDelay is lower.
        long elapsedTime = endTime - clock.getTime();
        // The priority must be present in values; there is no default entry.
        ConfigValue config = (ConfigValue) values.get(priority);
        long retryInterval = config.delta;
        // With numRetries 1 there are 0 backoffs, log(0) is negative infinity, the constant falls
        // back to 1.0, and the result is just retryInterval clamped.
        int numBackoffs = numRetries - 1;
        long delta = 2L;
        if (retryInterval > delta) {
            delta = retryInterval;
        }

        // For example, retryInterval 1000 and numRetries 3 give ln(10000)/ln(2000) ≈ 1.2117, then
        // 9 × 1000 × 1.2117 ≈ 10905, which is raised to elapsedTime and capped at maxAllowedDelay.
        double constant = Math.max(1.0, Math.log(10000.0) / Math.log(delta * numBackoffs));
        return Math.min(Math.max((long) (Math.pow(3.0, numBackoffs) * retryInterval * constant), elapsedTime), config.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) obj;
            return clock.equals(other.clock) && values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h = (clock.hashCode() ^ 1000003) * 1000003;
        return h ^ (values.hashCode());
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
