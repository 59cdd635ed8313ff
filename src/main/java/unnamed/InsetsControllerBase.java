package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the look of a window's system bars below API 26: setCaptureEnabled(true) makes the status
 * bar light (dark icons) through the decor view's system UI flags. A light navigation bar needs API
 * 26 (InsetsControllerApi26), so setAnimationEnabled does nothing here.
 */
public class InsetsControllerBase extends DocReaderUtils {
    public final Window window;

    public InsetsControllerBase(Window window) {
        this.window = window;
    }

    /** A light status bar when light is true. */
    @Override
    public void setCaptureEnabled(boolean light) {
        if (light) {
            // The flag shows only on a bar that the window draws itself, not a translucent one.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public final void setSystemUiFlag(int flag, boolean set) {
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(set ? visibility | flag : visibility & ~flag);
    }

    /** An insets controller makes no instances; the method comes with the shared base class. */
    @Override
    public Object newInstance(Class clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
