/*
 * Keeps the capture overlay's flags in step with its optional views. Each setter stores its flag
 * first and then touches a view only when that view is non-null, so it works before the views are
 * assigned, or without them. Hints, error messages and CharSequence values from stateObserver all
 * end in showHint.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The base of the face SDK's UI fragments: it finds the activity's UiListener when attached and
 * switches the controls and texts that the capture activity drives.
 */
public class BaseUiFragment extends CaptureUiFragment {
    /**
     * Set only while attached, and only when the host context implements UiListener. It is null
     * otherwise, so callers must check it.
     */
    public UiListener uiListener;
    public View lightButton;
    public View switchCameraButton;
    public View closeButton;
    public TextView hintView;
    public ProgressBar progressView;
    public boolean capturing;
    public boolean lightOn;
    public boolean backCamera;
    /**
     * Values that are not a CharSequence are ignored. A CharSequence becomes the hint text.
     */
    public final ValueConsumer stateObserver = value -> {
        if (value instanceof CharSequence) {
            showHint(value.toString());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UiListener) {
            uiListener = (UiListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        uiListener = null;
    }

    public void showHint(String hint) {
        if (hintView != null) {
            hintView.setText(hint);
            // Null or empty text hides the hint with INVISIBLE rather than GONE, so the hint keeps
            // its layout space and the overlay does not shift.
            hintView.setVisibility(hint == null || hint.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void setHintText(String hint) {
        showHint(hint);
    }

    public void showErrorMessage(String message) {
        showHint(message);
    }

    public void setProgressVisible(boolean visible) {
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void resetOverlay() {
        // Clearing the capture flag re-enables the camera switch button.
        setCapturing(false);
        setProgressVisible(false);
        showHint(null);
    }

    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
        if (switchCameraButton != null) {
            // The camera cannot be switched while a capture runs. The flag is still recorded when
            // the button is absent.
            switchCameraButton.setEnabled(!capturing);
        }
    }

    public void setLightButtonState(boolean on) {
        lightOn = on;
        if (lightButton != null) {
            lightButton.setSelected(on);
        }
    }

    public void updateLightButton(boolean visible) {
        if (lightButton != null) {
            // Unlike setLightButtonState, this changes visibility rather than the selected state,
            // and it leaves lightOn untouched.
            lightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackCameraMode(boolean back) {
        backCamera = back;
        if (switchCameraButton != null) {
            switchCameraButton.setSelected(back);
        }
    }
}
