package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Gives the parameters bundle of an analytics event. */
public interface BundleProvider {
    Bundle createBundle(Context context);
}
