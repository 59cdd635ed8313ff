package unnamed;

import android.view.View;
import android.view.WindowManager;

/** The system bar look from API 26, where the navigation bar can be light too (setAnimationEnabled). */
public class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(android.view.Window window) {
        super(window);
    }

    /** A light navigation bar when light is true. */
    @Override
    public void setAnimationEnabled(boolean light) {
        if (light) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
