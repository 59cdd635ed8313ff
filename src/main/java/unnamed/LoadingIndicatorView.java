package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress bar that remembers the progress it returns to after an indeterminate phase
 * (storedProgress) and the visibility it takes once its hide animation ends (targetVisibility),
 * unless set directly meanwhile (visibilityOverridden).
 */
public class LoadingIndicatorView extends ProgressBar {
    public int storedProgress;
    public int targetVisibility = VISIBLE;
    public boolean visibilityOverridden;

    public LoadingIndicatorView(Context context) {
        super(context);
    }

    public void setProgressValue(int progress) {
        storedProgress = progress;
        if (!isIndeterminate()) {
            setProgress(progress);
        }
    }
}
