package unnamed;

import android.app.ProgressDialog;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/** Closes the face matching progress and hands the outcome to the results screen. */
public class FaceMatchCallback {
    public final ResultsActivityTabbed activity;
    public final ProgressDialog dialog;

    public FaceMatchCallback(ResultsActivityTabbed activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onResult(int result, FaceResult scenario) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.onFaceMatchResult(result, scenario);
    }
}
