package unnamed;

import android.content.Context;

/**
 * A screen that owns the document view model and can open the authenticator settings through
 * settingsLauncher.
 */
public class FragmentOwner extends BaseFragment {
    public static ContextKey[] keys = new ContextKey[0];
    public ResultLauncher settingsLauncher;

    public final Context l() {
        return getContext();
    }
}
