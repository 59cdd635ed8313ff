package unnamed;

import android.content.res.Resources;

/** Theme calls of API 29 and up. */
public final class ThemeRebaseApi29 {
    private ThemeRebaseApi29() {
    }

    public static void rebase(Resources.Theme theme) {
        theme.rebase();
    }
}
