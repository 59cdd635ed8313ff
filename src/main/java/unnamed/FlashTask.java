package unnamed;

import java.util.TimerTask;

/** Ends a UV flash: mode 0 after a failed start, mode 1 when the flash time is over. */
public class FlashTask extends TimerTask {
    static final String UV_LED = "/sys/class/leds/uv_led/brightness";

    public final BleCallback callback;
    public final int mode;

    public FlashTask(BleCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            callback.onStopBeforeFinishFlashing();
            return;
        }
        DeviceUtils.writeToFile(UV_LED, 0, 0);
        SdkUtils.flashing = false;
        callback.onStopFlashing();
    }
}
