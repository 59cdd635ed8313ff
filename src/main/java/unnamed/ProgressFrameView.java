package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A frame drawn with a progress from 0 to 1 that its animations set.
 */
public class ProgressFrameView extends View {
    public float progress;

    public ProgressFrameView(Context context) {
        super(context);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
