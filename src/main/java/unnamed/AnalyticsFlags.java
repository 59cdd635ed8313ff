/*
 * Defines a single measurement flag, built from the measurement URI, whose default value is false.
 */
package unnamed;

public final class AnalyticsFlags
{
    public static final MeasurementFlag UPDATE_WITH_ANALYTICS_FIX =
        new MeasurementFlagBuilder(MeasurementUri.getUri(), true, true).createFlag(
            "measurement.collection.service.update_with_analytics_fix", false);
}
