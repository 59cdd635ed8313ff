/*
 * Holds the StorageNotLowTracker log tag, built once through RequestConfig.prefixTag.
 */
package unnamed;

public abstract class StorageNotLowTag {
    public static final String TAG;

    static {
        TAG = RequestConfig.prefixTag("StorageNotLowTracker");
    }
}
