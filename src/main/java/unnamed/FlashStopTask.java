/*
 * Runs one step of a timed flash shutdown per task, or in mode 0 posts message 1 to a
 * FingerPrintActivity's handler. Any mode other than 0, 1 or 2 starts the sequence: it calls
 * onStopBeforeFinishFlashing and schedules mode 2 after 200 ms. Mode 2 turns the UV LED off if
 * SdkUtils.enabled is set, calls onStopFlashing and schedules mode 1 after 400 ms, which calls
 * onStopFlashingWithDelay. Each new task's target is the previous task, so the chain leads back to
 * the FlashController.
 */
package unnamed;

import android.os.Message;

import com.ralnevio.documentreader.demo.FingerPrintActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class FlashStopTask extends TimerTask {
    public final int mode;
    public final Object target;
    private Timer timer;

    public FlashStopTask(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    // Mode 0 notifies the activity handler; the other modes run the flash stop sequence, each step scheduling the next.
    @Override
    public final void run() {
        // Each scheduled step owns a fresh Timer; cancelling it from inside its own task lets the
        // current run finish and then ends that timer's thread.
        if (this.timer != null) {
            this.timer.cancel();
        }
        switch (this.mode) {
            case 0:
                Message message = new Message();
                message.what = 1;
                ((FingerPrintActivity) this.target).handler.sendMessage(message);
                break;
            // Mode 1 reaches the FlashController in three hops: this task points to the mode 2
            // task, which points to the starting task, which holds the controller.
            case 1:
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onStopFlashingWithDelay: 400");
                ((FlashController) ((FlashStopTask) ((FlashStopTask) this.target).target).target).listener.onStopFlashingWithDelay();
                break;
            case 2:
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Send request to stop flashing");
                // Both flags are cleared before brightness 0 is written, so a second stop request
                // skips the file write.
                if (SdkUtils.enabled) {
                    SdkUtils.enabled = false;
                    SdkUtils.flashing = false;
                    DeviceUtils.writeToFile("/sys/class/leds/uv_led/brightness", 0, 0);
                }
                ((FlashController) ((FlashStopTask) this.target).target).listener.onStopFlashing();
                scheduleOnOwnTimer(new FlashStopTask(1, this), 400L);
                break;
            default:
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("StopBeforeFinishFlashing: 400");
                ((FlashController) this.target).listener.onStopBeforeFinishFlashing();
                scheduleOnOwnTimer(new FlashStopTask(2, this), 200L);
                break;
        }
    }

    private static void scheduleOnOwnTimer(FlashStopTask task, long delay) {
        Timer t = new Timer();
        task.timer = t;
        t.schedule(task, delay);
    }
}
