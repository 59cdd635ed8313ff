package unnamed;

import android.content.Context;

/** FontLoaderImpl under the name RunnableTask2 uses for it. */
public final class EmojiFontLoader extends FontLoaderImpl {
    public EmojiFontLoader(Context context, FontQuery request) {
        super(context, request);
    }
}
