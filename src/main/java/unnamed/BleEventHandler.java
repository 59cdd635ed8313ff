/*
 * Routes Bluetooth reader events to the screen that owns this handler, choosing the screen by
 * `kind`: 0 is the capture screen, 1 the mDL read screen, 2 the RFID screen, 3 the authenticator
 * settings screen, and any other value the finger scanner settings screen. Each override casts
 * `owner` to the type for its kind and then sets that screen's flags and icons or posts work to
 * its main handler. For reader kinds 1 and 2, a battery value leads to an MTU request, and an MTU
 * change starts polling. An ATR response stores a new tag in the view model, which later
 * card-status events count down.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralnevio.documentreader.api.BluetoothBaseActivity;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.demo.SettingsAuthenticatorActivity;
import com.ralnevio.documentreader.demo.SettingsFingerScannerActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.concurrent.CountDownLatch;

/**
 * Most events ignore kinds they don't handle; only the two disconnect and connect callbacks have a
 * branch for kinds above 3.
 */
public final class BleEventHandler extends EmptyBleCallback {
    /**
     * Must be the screen type that matches `kind`, or every cast below throws ClassCastException.
     */
    public final BaseActivity2 owner;
    /**
     * Selects the branch in every callback; because it is final, at most one branch runs per
     * event.
     */
    public final int kind;

    private final void clearState() {

    }

    public BleEventHandler(BaseActivity2 owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onParametersResponse(byte[] data) {
        if (kind == 1) {
            MdlReadActivity activity = (MdlReadActivity) this.owner;
            activity.bleWrapper.powerOn();
        } else if (kind == 2) {
            RfidActivity activity = (RfidActivity) this.owner;
            activity.bleWrapper.powerOn();
        }
    }

    @Override
    public void onMtuChanged(int mtu) {
        if (kind == 1) {
            MdlReadActivity activity = (MdlReadActivity) this.owner;
            activity.isNeedToStopPolling = false;
            activity.bleWrapper.startPolling();
        } else if (kind == 2) {
            RfidActivity activity = (RfidActivity) this.owner;
            activity.needToStopPolling = false;
            activity.bleWrapper.startPolling();
        }
    }

    @Override
    public void onBatteryValueReceived(int value) {
        if (kind != 0) {
            if (kind == 1) {
                ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onCharacteristicNotified battery level: " + value);
                MdlReadActivity activity = (MdlReadActivity) this.owner;
                activity.requestMtu();
                activity.bleCallback.onDeviceConnected(null);
            } else if (kind == 2) {
                ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onCharacteristicNotified battery level: " + value);
                RfidActivity activity = (RfidActivity) this.owner;
                activity.requestMtu();
                activity.bleCallback.onDeviceConnected(null);
            }
            // Keeps kinds 1 and 2 out of the capture-screen code below; kinds 3 and above also
            // return here, without logging.
            return;
        }
        ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onCharacteristicNotified battery level: " + value);
        // -1 means the battery level is not available
        if (value != -1) {
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            // View updates go through the main handler; a value of 42 posts a runnable carrying 42
            // and 0, while -1 posts nothing.
            activity.mainHandler.post(new ViewActionRunnable(value, 0, this));
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onDeviceConnecting");
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            Object frameLock = CaptureActivity3.FRAME_LOCK;
            activity.mainHandler.post(new DispatchRunnable(6, activity, "Connecting to torch..."));
        }
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("BLE has disconnected");
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            activity.runWhenResumed();
            // Clears any pending stop request left from an earlier flashing run.
            activity.scanSession.stopRequested = false;
            activity.mainHandler.post(new InvalidationTask(8, this));
        } else if (kind == 1) {
            MdlReadActivity activity = (MdlReadActivity) this.owner;
            activity.bleStateIcon.setImageResource(R.drawable.reg_1110_disconnect);
            activity.runWhenResumed();
        } else if (kind == 2) {
            RfidActivity activity = (RfidActivity) this.owner;
            activity.bleStateImage.setImageResource(R.drawable.reg_1110_disconnect);
            activity.runWhenResumed();
        } else if (kind == 3) {
            // Dereferences the device, so a null device throws NullPointerException before any
            // state changes.
            bluetoothDevice.getClass();
            SettingsAuthenticatorActivity activity = (SettingsAuthenticatorActivity) this.owner;
            // Dropping the pending device stops onDeviceReady from reconnecting a device that is
            // gone.
            activity.pendingDevice = null;
            // Only the loss of the saved device is shown (the screen's connectDevice takes no null);
            // other devices dropping are ignored.
            if (AddressUtils.isSameAddress(bluetoothDevice, activity.getDeviceCache().savedAddress)) {
                activity.showConnectedDevice(null);
            }
        } else {
            // Null device fails here, as in the branch above.
            bluetoothDevice.getClass();
            SettingsScannerRef scanner = (SettingsFingerScannerActivity) this.owner;
            // Only the loss of the saved device clears the screen; other devices dropping are
            // ignored.
            if (AddressUtils.isSameAddress(bluetoothDevice, scanner.getDeviceCache().savedAddress)) {
                scanner.connectDevice(null);
            }
        }
    }

    @Override
    public void onDeviceStopSearching() {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onDeviceStopSearching");
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            if (!activity.bleWrapper.isConnected()) {
                Object frameLock = CaptureActivity3.FRAME_LOCK;
                activity.mainHandler.post(new CaptureActivityTask(activity, 14));
                activity.runWhenResumed();
            }
        } else if (kind == 1) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onDeviceStopSearching");
            MdlReadActivity activity = (MdlReadActivity) this.owner;
            if (!activity.bleWrapper.isConnected()) {
                activity.runWhenResumed();
            }
        } else if (kind == 2) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onDeviceStopSearching");
            RfidActivity activity = (RfidActivity) this.owner;
            if (!activity.bleWrapper.isConnected()) {
                activity.runWhenResumed();
            }
        }
    }

    @Override
    public void onDeviceSearching() {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onDeviceSearching");
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            Object frameLock = CaptureActivity3.FRAME_LOCK;
            activity.mainHandler.post(new DispatchRunnable(6, activity, "Searching a torch..."));
        }
    }

    @Override
    public void onDeviceReady() {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("BLE is ready");
        } else if (kind == 3) {
            SettingsAuthenticatorActivity activity = (SettingsAuthenticatorActivity) this.owner;
            BluetoothDevice device = activity.pendingDevice;
            if (device != null) {
                activity.connectDevice(device);
                activity.startDiscovery(null);
            }
        }
    }

    @Override
    public final void onDeviceConnected(BluetoothDevice bluetoothDevice) {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("BLE has connected");
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            Object frameLock = CaptureActivity3.FRAME_LOCK;
            activity.mainHandler.post(new CaptureActivityTask(activity, 14));
            // Both runnables go to the same handler, so the screen task runs before the one built
            // from this handler.
            activity.mainHandler.post(new RunnableTask2(7, this));
        } else if (kind == 1) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("BLE has connected");
            MdlReadActivity activity = (MdlReadActivity) this.owner;
            // Only the mDL screen refreshes its BLE status here; the RFID branch skips this call.
            activity.updateBleStatus();
            activity.isNeedToStopPolling = false;
            ScanFragmentBase dialog = activity.dialog;
            // Dismisses a searching or connecting dialog only when one is actually showing.
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.dismissDialog(false, false);
            }
            activity.bleStateIcon.setImageResource(R.drawable.reg_1110);
            // The battery image overlays the connected icon only for readers that pass the 1120
            // model check.
            if (ReaderUtils.isModel1120(activity.bleWrapper)) {
                BluetoothBaseActivity.setBatteryImage(activity.bleWrapper.getBatteryValue(), activity.bleStateIcon);
            }
        } else if (kind == 2) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("BLE has connected");
            RfidActivity activity = (RfidActivity) this.owner;
            activity.needToStopPolling = false;
            ScanFragmentBase dialog = activity.dialog;
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.dismissDialog(false, false);
            }
            activity.bleStateImage.setImageResource(R.drawable.reg_1110);
            if (ReaderUtils.isModel1120(activity.bleWrapper)) {
                BluetoothBaseActivity.setBatteryImage(activity.bleWrapper.getBatteryValue(), activity.bleStateImage);
            }
        } else if (kind == 3) {
            // A null device would throw here, before any preference is written.
            bluetoothDevice.getClass();
            SettingsAuthenticatorActivity activity = (SettingsAuthenticatorActivity) this.owner;
            activity.getPreferences().edit().putString("btdevicename", bluetoothDevice.getName()).apply();
            // the connected device is the saved one, listed or not
            activity.getDeviceCache().savedAddress = bluetoothDevice.getAddress();
            // Appends the device only when it is missing, so reconnecting does not list it twice.
            if (!activity.getDeviceCache().getDevices().contains(bluetoothDevice)) {
                activity.addSavedDevice(bluetoothDevice);
            }
            // Held until onDeviceReady, which connects it; onDeviceDisconnected clears it.
            activity.pendingDevice = bluetoothDevice;
        } else {
            bluetoothDevice.getClass();
            SettingsFingerScannerActivity activity = (SettingsFingerScannerActivity) this.owner;
            // Saved before the list check so the connected device becomes the saved one whether or
            // not it was listed.
            activity.getDeviceCache().savedAddress = bluetoothDevice.getAddress();
            if (!activity.getDeviceCache().getDevices().contains(bluetoothDevice)) {
                activity.addSavedDevice(bluetoothDevice);
            }
            // Unlike kind 3, the finger scanner screen connects at once, without waiting for
            // onDeviceReady.
            activity.connectDevice(bluetoothDevice);
            activity.startDiscovery(null);
            SharedPreferences.Editor editor = activity.getPreferences().edit();
            // The key is filled with the device address, not its name.
            editor.putString("fingerDeviceName", bluetoothDevice.getAddress());
            editor.apply();
            // apply updates the in-memory preferences right away, so this reload already sees the
            // new address.
            ResultsHolder.loadPreferences(activity.getPreferences());
            // If no URL is stored, an empty string is passed on.
            FieldUtils.applyFaceServiceUrl(activity.getPreferences().getString("faceServiceUrl", ""));
        }
    }

    @Override
    public void onError(BluetoothDevice device, String errorMessage, int errorCode) {
        if (kind == 0) {
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            activity.runWhenResumed();
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("onError: " + errorMessage);
        }
    }

    @Override
    public void onStartFlashing() {
        if (kind == 0) {
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            activity.scanSession.stopRequested = false;
        }
    }

    @Override
    public void onStartFlashingWithDelay() {
    }

    @Override
    public void onStopBeforeFinishFlashing() {
        if (kind == 0) {
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            activity.scanSession.stopRequested = true;
        }
    }

    @Override
    public void onStopFlashing() {
        if (kind == 0) {
            CaptureActivity3 activity = (CaptureActivity3) this.owner;
            activity.flashingInProgress = false;
        }
    }

    @Override
    public void onStopFlashingWithDelay() {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("Device has stopped flashing");
        }
    }

    @Override
    public void onCardStatusChanged(byte[] requestTag, boolean isCardConnected) {
        if (kind == 1) {
            MdlReadActivity activity = (MdlReadActivity) this.owner;
            if (isCardConnected) {
                activity.bleWrapper.powerOff();
            } else {
                UniversalNfcTag tag = activity.viewModel.nfcTag;
                // The tag's extra must hold a CountDownLatch; counting it down releases whatever
                // is waiting on it.
                tag.connected = true;
                ((CountDownLatch) tag.extra).countDown();
            }
        } else if (kind == 2) {
            RfidActivity activity = (RfidActivity) this.owner;
            if (isCardConnected) {
                activity.bleWrapper.powerOff();
            } else {
                UniversalNfcTag tag = activity.viewModel.presenter;
                tag.connected = true;
                ((CountDownLatch) tag.extra).countDown();
            }
        }
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
        if (kind == 0) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("Connection loss");
            onDeviceDisconnected(bluetoothDevice);
        }
        if (kind == 1) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("Connection loss");
            onDeviceDisconnected(bluetoothDevice);
        }
        if (kind == 2) {
            ((LogSink) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("Connection loss");
            onDeviceDisconnected(bluetoothDevice);
        }
    }

    @Override
    public void onReceivedATRResponse(byte[] data) {
        if (kind == 1) {
            MdlReadActivity activity = (MdlReadActivity) this.owner;
            activity.viewModel.nfcTag = new UniversalNfcTag(activity.bleWrapper);
            Intent intent = new Intent(activity, MdlReadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else if (kind == 2) {
            RfidActivity activity = (RfidActivity) this.owner;
            activity.viewModel.presenter = new UniversalNfcTag(activity.bleWrapper);
            Intent intent = new Intent(activity, RfidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}
