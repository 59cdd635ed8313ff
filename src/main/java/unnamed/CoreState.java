package unnamed;

import com.ralnevio.documentreader.api.NativeCore;

/** Whether the native core can be reached. */
public final class CoreState {
    private CoreState() {
    }

    public static boolean isUnavailable() {
        try {
            return NativeCore.getNativeWrapper() == null;
        } catch (RuntimeException e) {
            return true;
        }
    }
}
