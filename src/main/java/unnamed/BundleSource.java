package unnamed;

import android.os.Bundle;

/** Event parameters kept as a bundle. */
public class BundleSource {
    public final Bundle bundle;

    public BundleSource(Bundle bundle) {
        this.bundle = bundle;
    }
}
