package unnamed;

import android.view.WindowInsets;

/**
 * Window insets as the platform gives them.
 */
public abstract class ViewInsets {
    public abstract WindowInsets toWindowInsets();
}
