package unnamed;

import android.util.Size;

import java.io.File;
import java.util.Comparator;

/**
 * Orders by kind: 3 camera sizes by area, smallest first; 4 result pages by page index; 5 image
 * regions in reading order (top, then left); 9 files newest first.
 */
public final class ComparatorHelper implements Comparator {
    public final int kind;

    public ComparatorHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 3:
                return Long.compare((long) ((Size) first).getWidth() * ((Size) first).getHeight(),
                        (long) ((Size) second).getWidth() * ((Size) second).getHeight());
            case 4:
                return Integer.compare(((PageResult) first).pageIndex, ((PageResult) second).pageIndex);
            case 5: {
                ImageRegion a = (ImageRegion) first;
                ImageRegion b = (ImageRegion) second;
                return a.top != b.top ? Integer.compare(a.top, b.top) : Integer.compare(a.left, b.left);
            }
            default:
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
        }
    }
}
