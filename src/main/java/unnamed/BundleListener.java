package unnamed;

import android.os.Bundle;

/** Receives a remote call's result bundle. */
public interface BundleListener {
    void deliverBundle(Bundle data);
}
