package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context with a theme overlay applied on top of the base context's theme; themeResource is the
 * overlay, so it is not applied twice.
 */
public final class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public ThemedContextWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
