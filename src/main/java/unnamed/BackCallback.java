package unnamed;

/** Sends a back press to the activity's own back handling. */
public class BackCallback {
    public final BaseActivity activity;
    public boolean enabled = true;

    public BackCallback(BaseActivity activity) {
        this.activity = activity;
    }

    public void handleOnBackPressed() {
        activity.handleBack();
    }
}
