/*
 * Registers two boolean measurement flags on one builder at class load. The client flag defaults
 * to true, and the stop_lgclid flag defaults to false and is kept in gbraidCampaignFlag.
 */
package unnamed;

import android.net.Uri;

public final class GbraidFlags {

    public static final MeasurementFlag gbraidCampaignFlag;

    static {
        Uri uri = MeasurementUri.getUri();
        MeasurementFlagBuilder builder = new MeasurementFlagBuilder(uri,
                true, true);
        builder.booleanFlag("measurement.gbraid_campaign.gbraid.client",
                true);
        gbraidCampaignFlag = builder.booleanFlag("measurement.gbraid_campaign.stop_lgclid",
                false);
    }
}
