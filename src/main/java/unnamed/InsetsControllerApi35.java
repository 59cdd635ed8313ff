package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * The system bar look from API 35: the window's WindowInsetsController alone sets it, and the old
 * system UI flags are left as they are.
 */
public class InsetsControllerApi35 extends InsetsControllerApi30 {
    public InsetsControllerApi35(Window window) {
        super(window);
    }

    /** A light status bar when light is true. */
    @Override
    public void setCaptureEnabled(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    /** A light navigation bar when light is true. */
    @Override
    public void setAnimationEnabled(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }
}
