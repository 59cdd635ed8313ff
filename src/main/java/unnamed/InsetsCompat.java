/*
 * An immutable value of left, top, right and bottom insets in pixels, with one shared NONE
 * instance for all-zero insets.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Four inset sizes in pixels.
 */
public final class InsetsCompat {
    public static final InsetsCompat NONE = new InsetsCompat(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsCompat fromPlatformInsets(Insets insets) {
        // Null or all-zero platform insets map to the shared NONE instance, so no new object is
        // made for them.
        if (insets == null || insets.left == 0 && insets.top == 0 && insets.right == 0 && insets.bottom == 0) {
            return NONE;
        }
        return new InsetsCompat(insets.left, insets.top, insets.right, insets.bottom);
    }
}
