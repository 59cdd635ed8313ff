/*
 * Runs one UI action picked by kind, casting target to the type that kind expects and passing
 * argument along: a battery icon update, a progress update, a dialog, two NFC hint animations, a
 * click on a settings list row, or for any other kind a call on a SideSheetBehavior. A target of
 * the wrong type for its kind throws ClassCastException. The constructor takes argument before
 * kind and target.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public final int argument;

    public ViewActionRunnable(int argument, int kind, Object target) {

        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j;
        int i = this.kind;
        int i2 = this.argument;

        Object obj = this.target;
        switch (i) {
            case 0:

                CaptureActivity3 captureActivity = (CaptureActivity3) ((BleEventHandler) obj).owner;

                // The battery image is updated only while the capture activity's camera is active;
                // otherwise the value is dropped.
                if (captureActivity.cameraActive) {
                    com.ralnevio.documentreader.api.BluetoothBaseActivity.setBatteryImage(i2, captureActivity.cameraUi.getBatteryView());
                }
                return;
            case 1:
                ((ProgressReporter) obj).updateProgress(i2);
                return;
            case 2:
                MdlReadActivity mdlReadActivity = (MdlReadActivity) obj;
                ((AppLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("runInitAnimation  start");
                float width = mdlReadActivity.nfcAnimationBack.getWidth();
                Property property = View.TRANSLATION_X;
                // f is minus a sixth of the width: the view first fades in while sliding from 2f
                // to f over argument milliseconds, then slides on to a quarter width over 800 ms;
                // e.g. width 600 goes -200, -100, then 150.
                float f = -(width / 6.0f);
                PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(property, 2.0f * f, f);
                PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f);
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(mdlReadActivity.nfcAnimationBack, ofFloat2, ofFloat);
                ofPropertyValuesHolder.setDuration(i2);
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(mdlReadActivity.nfcAnimationBack, property, f, width / 4.0f);
                // The second slide waits 100 ms once the chip read has started, else 700 ms.
                if (mdlReadActivity.isChipReadStarted) {
                    j = 100;
                } else {
                    j = 700;
                }
                ofFloat3.setStartDelay(j);
                ofFloat3.setDuration(800L);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(ofPropertyValuesHolder, ofFloat3);
                animatorSet.start();
                return;
            case 3:
                ((DialogFactory) obj).showDialog(i2);
                return;
            case 4:
                RfidActivity rfidActivity = (RfidActivity) obj;
                // Sizes come from the front image but the back image is animated: it fades in
                // while moving from (0, 5h) to (width/3, 0), h being a tenth of the front height,
                // over argument milliseconds.
                float height = rfidActivity.nfcAnimationFront.getHeight() / 10.0f;
                float width2 = rfidActivity.nfcAnimationFront.getWidth() / 3.0f;
                PropertyValuesHolder ofFloat5 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, width2);
                Property property2 = View.TRANSLATION_Y;
                PropertyValuesHolder ofFloat6 = PropertyValuesHolder.ofFloat(property2, 5.0f * height, 0.0f);
                PropertyValuesHolder ofFloat4 = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f);
                ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(rfidActivity.nfcAnimationBack, ofFloat4, ofFloat5, ofFloat6);
                ofPropertyValuesHolder2.setDuration(i2);
                // While connecting only that entry runs; otherwise, after 700 ms, the back image
                // moves from its current Y to h/4 over 800 ms.
                if (rfidActivity.isConnecting) {
                    ofPropertyValuesHolder2.start();
                    return;
                } else {
                    ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(rfidActivity.nfcAnimationBack, property2, height / 4.0f);
                    ofFloat7.setStartDelay(700L);
                    ofFloat7.setDuration(800L);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.playSequentially(ofPropertyValuesHolder2, ofFloat7);
                    animatorSet2.start();
                    return;
                }
            case 5:
                // argument selects the row; with no holder or view nothing happens, otherwise a
                // click on the row is simulated.
                ViewHolder2 findViewHolder = ((SettingsAdvancedActivity) obj).binding.recyclerView.findViewHolder(i2);
                View view = null;
                if (findViewHolder != null) {
                    view = findViewHolder.itemView;
                }
                if (view != null) {
                    view.performClick();
                    return;
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                // z is called with the view and argument only when p yields a non-null view.
                View view2 = (View) sideSheetBehavior.p.get();
                if (view2 != null) {
                    sideSheetBehavior.z(view2, i2, false);
                    return;
                }
                return;
        }
    }
}
