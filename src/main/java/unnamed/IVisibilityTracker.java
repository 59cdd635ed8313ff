package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Gives the analytics bundle of an event. */
public interface IVisibilityTracker extends BundleProvider {
    Bundle createBundle(Context context);
}
