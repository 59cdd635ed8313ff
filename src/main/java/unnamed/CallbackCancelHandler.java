package unnamed;

import com.ralnevio.common.ble.BLEWrapper;

/** Cancellation handler of a BLE wait: takes the waiting callback off the wrapper. */
public final class CallbackCancelHandler implements ErrorHandler {
    public final BLEWrapper wrapper;
    public final BleCallback callback;

    public CallbackCancelHandler(BLEWrapper wrapper, BleCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable cause) {
        wrapper.removeCallback(callback);
    }
}
