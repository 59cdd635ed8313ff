package unnamed;

import java.util.List;

/** Finds a zoom ratio's place among the camera's zoom ratios (stored as percent). */
public final class ZoomUtils {
    private ZoomUtils() {
    }

    /** The index of the first ratio at or above the asked one, counted from start. */
    public static int zoomIndexFor(CameraFragment fragment, float ratio, int start) {
        List ratios = fragment.zoomRatios;
        if (ratios == null) {
            return start;
        }
        int percent = Math.round(ratio * 100);
        for (int i = start; i < ratios.size(); i++) {
            if (((Number) ratios.get(i)).intValue() >= percent) {
                return i;
            }
        }
        return Math.max(start, ratios.size() - 1);
    }
}
