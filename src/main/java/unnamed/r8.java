package unnamed;

import android.content.res.Resources;

/** Theme calls of API 29 and up. */
public final class r8 {
    private r8() {
    }

    public static void c(Resources.Theme theme) {
        theme.rebase();
    }
}
