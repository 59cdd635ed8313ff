/*
 * Builds analytics parameters that hold only the source, under the key "Source". The kind is kept
 * but not put in the bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/** An analytics event's parameters when only the source screen is known. */
public final class Event implements BundleProvider, BundleProvider2 {
    public final String source;
    public final int kind;

    public Event(String source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Bundle createBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("Source", source);
        return bundle;
    }

    /**
     * Passes a null context, which createBundle does not read.
     */
    @Override
    public Bundle get() {
        return createBundle(null);
    }
}
