package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/** Ends a UV flash: mode 0 after a failed start, mode 1 when the flash time is over. */
public class FlashTask extends TimerTask {
    static final String UV_LED = "/sys/class/leds/uv_led/brightness";

    public final BleCallback callback;
    public final int mode;
    private Timer timer;

    public FlashTask(BleCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    /** Runs the task after delay on a timer of its own, which it cancels when it runs. */
    public static void scheduleOnOwnTimer(FlashTask task, long delay) {
        task.timer = new Timer();
        task.timer.schedule(task, delay);
    }

    @Override
    public void run() {
        if (timer != null) {
            timer.cancel();
        }
        if (mode == 0) {
            callback.onStopBeforeFinishFlashing();
            return;
        }
        DeviceUtils.writeToFile(UV_LED, 0, 0);
        SdkUtils.flashing = false;
        callback.onStopFlashing();
    }
}
