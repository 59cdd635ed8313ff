/*
 * Holds one boolean measurement flag, created once at class load from the shared measurement URI
 * and defaulting to false.
 */
package unnamed;

import android.net.Uri;

public final class FirebaseInstanceIdFlags {

    public static final MeasurementFlag instanceIdFlag;

    static {
        Uri uri = MeasurementUri.getUri();
        MeasurementFlagBuilder builder = new MeasurementFlagBuilder(uri,
                true, true);
        instanceIdFlag = builder.booleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}
