package unnamed;

import android.content.Context;

/**
 * Starts image loads for one context: a is the image loader it belongs to, b the context.
 */
public final class yg {
    public final Object a;
    public final Context b;

    public yg(Object a, Context b) {
        this.a = a;
        this.b = b;
    }
}
