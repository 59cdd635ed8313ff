package unnamed;

import android.net.Uri;

/** The content URI that measurement flags are read under. */
public final class MeasurementUri {
    private static final Uri URI = Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");

    private MeasurementUri() {
    }

    public static Uri getUri() {
        return URI;
    }
}
