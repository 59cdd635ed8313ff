/*
 * Serves as one of two click listeners, picked by kind at construction. Kind 0 passes the clicked
 * view's id to the owner's captureActivity and skips the call while that is null. Any other kind
 * reads the view's tag. For an Integer from 1001 to 1006, it clicks the matching owner button
 * through callOnClick, so that button's own listener runs. Other tags are ignored.
 */
package unnamed;

import android.view.View;

public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    public final CaptureScreenFragment owner;

    public ClickRouter(CaptureScreenFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (owner.captureActivity != null) {
                    owner.captureActivity.setOrientationCapture(v.getId());
                }
                break;
            default:
                // The instanceof check also rules out a null tag.
                if (v.getTag() instanceof Integer) {
                    switch ((Integer) v.getTag()) {
                        case 1001:
                            owner.changeFrameButton.callOnClick();
                            break;
                        case 1002:
                            owner.captureButton.callOnClick();
                            break;
                        case 1003:
                            owner.lightButton.callOnClick();
                            break;
                        case 1004:
                            owner.exitButton.callOnClick();
                            break;
                        case 1005:
                            owner.swapCameraButton.callOnClick();
                            break;
                        case 1006:
                            owner.skipPageButton.callOnClick();
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
