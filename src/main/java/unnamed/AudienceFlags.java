/*
 * Builds four named audience flags when the class loads. All four come from one
 * MeasurementFlagBuilder bound to the measurement URI, and three of them are kept as static
 * fields.
 */
package unnamed;

import android.net.Uri;

public final class AudienceFlags {
    public static final MeasurementFlag refreshEventCountFiltersTimestamp;
    public static final MeasurementFlag useBundleEndTimestampForNonSequenceFilters;
    public static final MeasurementFlag useBundleTimestampForEventCountFilters;

    static {
        Uri uri = MeasurementUri.getUri();
        MeasurementFlagBuilder builder = new MeasurementFlagBuilder(uri, true, true);
        builder.createFlag("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
        // The three stored flags all pass false as the second createFlag argument, while the flag
        // that is not stored passes true.
        refreshEventCountFiltersTimestamp = builder.createFlag("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForNonSequenceFilters = builder.createFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters = builder.createFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
