/*
 * Routes one callback value to one of three actions chosen by kind. Kind 0 takes a Configuration
 * and kind 1 an Intent, and both just ask the owner's host to update. Any other kind treats the
 * owner as a CaptureActivity3 and the value as an Integer offset for moving its camera layout. The
 * caller fixes kind at construction, and each accept call must pass an object of the matching type
 * or the cast fails.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.DocumentReaderImpl;

public final class CaptureConsumer
implements ActionHandler {
    /**
     * Selects the branch in accept: 0 and 1 are the named cases, and every other value falls to
     * the default branch.
     */
    public final int kind;
    public final BaseActivity2 owner;

    public CaptureConsumer(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        BaseActivity2 owner = this.owner;
        switch (kind) {
            case 0: {
                // The cast only checks the type; the Configuration itself is never read.
                Configuration configuration = (Configuration) object;
                owner.host.update();
                return;
            }
            case 1: {
                Intent intent = (Intent) object;
                owner.host.update();
                return;
            }
            default: {
                CaptureActivity3 activity = (CaptureActivity3) owner;
                Integer offset = (Integer) object;
                Object frameLock = CaptureActivity3.FRAME_LOCK;
                // Dereferences the settings object, so a missing one throws before any layout
                // change.
                DocumentReaderImpl.getInstance().settings.getClass();
                // The bias value is fixed at -1.0, outside the accepted range of 0..2.
                if (-1.0 >= 0.0 && -1.0 <= 2.0) {
                    ConstraintLayoutParams layoutParams = (ConstraintLayoutParams) activity.cameraLayout.getLayoutParams();
                    if (activity.rotation == 0 && !activity.frameType.equals("max")) {
                        layoutParams.bias = (float) (-1.0 * 50.0 / 100.0);
                    } else {
                        layoutParams.bias = 0.5F;
                    }
                    activity.cameraLayout.setLayoutParams(layoutParams);
                } else if (DeviceUtils.isTablet(activity)) {
                    activity.cameraLayout.setTranslationY(offset.intValue());
                } else {
                    int rotation = activity.rotation;
                    View cameraLayout = activity.cameraLayout;
                    // Rotation 2 shifts the layout right by the offset and every other rotation
                    // shifts it left: an offset of 40 gives translationX 40 for rotation 2 and -40
                    // otherwise.
                    if (rotation == 2) {
                        cameraLayout.setTranslationX(offset.intValue());
                    } else {
                        cameraLayout.setTranslationX(-offset.intValue());
                    }
                }
                return;
            }
        }
    }
}
