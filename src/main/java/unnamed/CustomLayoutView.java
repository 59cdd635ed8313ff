/*
 * A layout view that only adds public clip, origin and extent fields; construction goes straight
 * to the base view.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomLayoutView extends BaseLayoutView {
    public boolean clipEnabled;
    public int extentX;
    public int extentY;
    public int originX;
    public int originY;

    public CustomLayoutView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
