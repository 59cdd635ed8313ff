package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Two layers that fade together, and the view that draws them. */
public final class FadeTarget {
    public Drawable firstLayer;
    public Drawable secondLayer;
    public View hostView;
}
