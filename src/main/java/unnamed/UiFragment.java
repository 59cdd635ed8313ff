package unnamed;

/** A fragment of a capture screen's UI layer: it shows messages over the camera. */
public class UiFragment extends ScanFragmentBase {
    public String message;

    public void showMessage(String message) {
        this.message = message;
        if (this instanceof BaseUiFragment) {
            ((BaseUiFragment) this).showHint(message);
        }
    }

    /** Forgets what the fragment showed for the previous session. */
    public void clearFragmentState() {
        message = null;
        showMessage(null);
    }
}
