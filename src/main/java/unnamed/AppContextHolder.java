package unnamed;

import android.content.Context;

/** The application context, kept by the application when it starts. */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }
}
