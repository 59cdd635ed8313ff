package unnamed;

import android.app.ProgressDialog;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/**
 * Closes the face matching progress and hands the outcome to the results screen; as the face
 * match's ProcessingCallback it gets the result with the match added.
 */
public class FaceMatchCallback extends ProcessingCallback {
    public final ResultsActivityTabbed activity;
    public final ProgressDialog dialog;

    public FaceMatchCallback(ResultsActivityTabbed activity, ProgressDialog dialog) {
        super(activity, dialog);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPageResult(int action, PageResult2 result) {
        onResult(action, result);
    }

    public void onResult(int result, FaceResult scenario) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.onFaceMatchResult(result, scenario);
    }
}
