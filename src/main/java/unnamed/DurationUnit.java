/*
 * Maps each duration unit, in ascending order from nanoseconds to days, to the
 * java.util.concurrent TimeUnit of the same name.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** Units of a duration, from nanoseconds to days. */
public enum DurationUnit {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    /**
     * Set once per constant when it is built.
     */
    public final TimeUnit timeUnit;

    DurationUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
