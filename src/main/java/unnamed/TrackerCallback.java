package unnamed;

import com.ralnevio.documentreader.api.RfidActivity;

/** Shows an RFID read's progress as a percentage under the progress bar. */
public final class TrackerCallback implements Runnable {
    public final RfidActivity activity;
    public final ProgressInfo progressInfo;

    public TrackerCallback(RfidActivity activity, ProgressInfo progressInfo) {
        this.activity = activity;
        this.progressInfo = progressInfo;
    }

    @Override
    public void run() {
        activity.progressLabel.setText(progressInfo.progress + "%");
    }
}
