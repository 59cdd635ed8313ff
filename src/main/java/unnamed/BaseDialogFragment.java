package unnamed;

import android.os.Bundle;

/**
 * A dialog fragment with child fragments: their host and the saved state to restore into it.
 */
public class BaseDialogFragment extends DialogFragmentBase {
    public ChildFragmentHost childHost;
    public Bundle savedState;

    public final boolean isAttached() {
        return isAdded();
    }
}
