package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

/**
 * The list of a drop-down: it shows the item under a finger as pressed with pressedDrawable, and
 * redraws its state when that is cleared.
 */
public class ScrollableView extends ListView {
    public Drawable pressedDrawable;

    public ScrollableView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (pressedDrawable != null) {
            pressedDrawable.setState(getDrawableState());
        }
    }
}
