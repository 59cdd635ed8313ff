package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** View lookups and whether frames can be processed here. */
public final class SupportUtils {
    private SupportUtils() {
    }

    /** Frames are not processed when the native core is not there. */
    public static boolean isProcessingDisabled() {
        try {
            return com.ralnevio.documentreader.api.NativeCoreBase.nativeWrapper() == null;
        } catch (RuntimeException | LinkageError e) {
            return true;
        }
    }

    /** The first child view, at any depth, with this id. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
