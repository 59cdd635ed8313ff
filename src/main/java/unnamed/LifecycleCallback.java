package unnamed;

import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;

/**
 * Follows the install state of an app update while the main screen is resumed: once the update is
 * downloaded (status 11) the screen offers a restart.
 */
public final class LifecycleCallback {
    public final MainActivity activity;

    public LifecycleCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onStateUpdate(int installStatus) {
        activity.showUpdateSnackbar(installStatus);
    }
}
