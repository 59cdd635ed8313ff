/*
 * Holds the log tag for battery-not-low tracking, built by RequestConfig.tagWithPrefix.
 */
package unnamed;

public abstract class BatteryNotLowLog {
    public static final String LOG_TAG = RequestConfig.tagWithPrefix("BatteryNotLowTracker");
}
