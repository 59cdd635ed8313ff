package unnamed;

import com.ralnevio.documentreader.demo.SettingsActivity;

/** Work posted to the settings list: kind 2 brings the camera row into view. */
public final class PostAction implements Runnable {
    public final int kind;
    public final SettingsActivity activity;

    public PostAction(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.recyclerView.scrollToPosition(activity.cameraItemPosition);
    }
}
