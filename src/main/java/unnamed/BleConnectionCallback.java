/*
 * Bluetooth LE callback whose behaviour depends on a state code fixed at construction. In mode 0
 * it logs each device event and, once the device is ready, clears the Handler's pending work and
 * reports true to a BooleanConsumer. In mode 1 it acts only on the client connection result,
 * writing it into an int array and releasing the BleConnection latch. In mode 2 it resumes a
 * suspended caller when the device is ready and then unregisters itself from the BLEWrapper.
 * Payload and wrapper are cast according to that code, so they must match it or a
 * ClassCastException follows.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.ralnevio.common.ble.BLEWrapper;

import java.util.concurrent.CountDownLatch;

public final class BleConnectionCallback extends EmptyBleCallback {
    public final Object wrapper;
    public final Object payload;
    public final int state;
    /**
     * @param state - '0' - instance of Handler
     * '1' - array of int, index 0-result of connection
     * '2' - instance of continuation
     * */
    public BleConnectionCallback(int state, Object payload, Object wrapper) {
        super();
        this.state = state;
        this.payload = payload;
        this.wrapper = wrapper;
    }

    /**
     * Shortcut for mode 1, the latch-based connection wait, with the payload fixed to the int
     * array that receives the outcome.
     */
    public BleConnectionCallback(BleConnection wrapper, int[] payload) {
        super();
        this.payload = payload;
        this.wrapper = wrapper;
        this.state = 1;
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        if (state != 0) {
            return;
        }
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onDeviceConnecting");
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        if (state != 0) {
            return;
        }
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onDeviceConnected");
    }

    @Override
    public void onDeviceReady() {
        switch (state) {
            case 0:
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onDeviceReady");
                Handler handler = (Handler) payload;
                // A null token removes every pending callback and message on this Handler before
                // success is reported.
                handler.removeCallbacksAndMessages(null);

                BooleanConsumer consumer = (BooleanConsumer) wrapper;
                consumer.accept(Boolean.TRUE);
                break;
            case 2:
                ContinuationHandle continuation = (ContinuationHandle) payload;
                continuation.resumeWith(UnitResult.INSTANCE);
                BLEWrapper wrapper1 = (BLEWrapper) wrapper;
                // Unregistering right after resuming makes this a one-shot wait: later ready
                // events from the wrapper no longer reach this continuation.
                wrapper1.removeCallback(this);
                break;
        }
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        if (state != 0) {
            return;
        }
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onDeviceDisconnecting");
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        if (state != 0) {
            return;
        }
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onDeviceDisconnected");
    }

    @Override
    public void onClientConnected(boolean status)
    {
        switch (state) {
            case 0:
                break;
            case 1:
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onClientConnected " + status);
                int[] result = (int[]) payload;
                // Encodes success as 0 and failure as 1, so status true leaves result[0] == 0. The
                // value is written before countDown, so the thread released by the latch sees it.
                result[0] = status ? 0 : 1;
                ((CountDownLatch) ((BleConnection) wrapper).latch).countDown();
                break;
        }
    }

    @Override
    public void onDeviceSearching() {
        if (state != 0) {
            return;
        }
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("onDeviceSearching");
    }
}
