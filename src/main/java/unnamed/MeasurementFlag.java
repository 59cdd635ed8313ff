package unnamed;

import android.net.Uri;

/**
 * A measurement flag under a name. Play services' flag store is not rebuilt, so a flag reads as
 * the default it was created with.
 */
public final class MeasurementFlag {
    public final Uri uri;
    public final String name;
    public final boolean defaultValue;

    public MeasurementFlag(Uri uri, String name, boolean defaultValue) {
        this.uri = uri;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return defaultValue;
    }
}
