package unnamed;

import android.content.Context;

/** The app update module: the context that its parts are made with. */
public final class SourceModule {
    public final Context context;

    public SourceModule(Context context) {
        this.context = context;
    }
}
