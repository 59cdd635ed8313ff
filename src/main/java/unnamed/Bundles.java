package unnamed;

import android.os.Bundle;

/** Builds bundles from key and value pairs; the work is DocReaderUtils.bundleOf's. */
public final class Bundles {
    private Bundles() {}

    public static Bundle bundleOf(ValuePair... pairs) {
        return DocReaderUtils.bundleOf(pairs);
    }
}
