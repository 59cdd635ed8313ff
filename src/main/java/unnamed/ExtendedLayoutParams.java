/*
 * Coordinator layout params that add an anchor id and an anchor type. Only the width and height
 * constructor sets anchorId to -1 and anchorType to 0. The other constructors leave both fields at
 * Java's default of 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends CoordinatorLayoutParams {
    public int anchorId;
    public int anchorType;

    public ExtendedLayoutParams(int i, int i2) {
        super(i, i2);
        this.anchorId = -1;
        this.anchorType = 0;
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
