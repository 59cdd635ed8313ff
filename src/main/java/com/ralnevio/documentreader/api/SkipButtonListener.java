/*
 * Click handler for the mDL screen's skip button: it stops polling, releases the BLE device and
 * finishes the screen with result 3, then tears down any shared BLE connection. Counting down the
 * connection's latch releases a thread waiting on it, and the wrapper is disconnected and loses
 * all its callbacks. The activity's reader session is cleared last.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

import com.ralnevio.common.ble.BLEWrapper;

import java.util.concurrent.CountDownLatch;

import unnamed.BleConnection;
import unnamed.SdkLogger;

public final class SkipButtonListener implements View.OnClickListener {

    public final MdlReadActivity activity;

    public SkipButtonListener(MdlReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("Clicked on skip button");
        activity.isNeedToStopPolling = true;
        activity.releaseBleDevice();
        activity.finishWithResult(3, null);
        BleConnection bleDevice = ServiceLocator.getTransceiver().bleDevice;
        // With no BLE device on the transceiver, only the reader session is cleared.
        if (bleDevice != null) {
            ((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("close ble");
            if (bleDevice.latch != null) {
                ((CountDownLatch)bleDevice.latch).countDown();
            }
            if (bleDevice.bleWrapper != null) {
                BLEWrapper bleWrapper = (BLEWrapper)bleDevice.bleWrapper;
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("disconnect ble");
                bleWrapper.disconnect();
                bleWrapper.removeAllCallbacks();
            }
        }
        activity.readerSession = null;
    }
}
