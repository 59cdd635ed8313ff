/*
 * Reacts to an Android bound-service connection on behalf of one of several owner kinds, chosen by
 * callbackType at construction. For owners 0, 2 and 3, the binder is cast to the local binder to
 * reach the BLE service and its wrapper. Owner 0 registers its callback and scans when nothing is
 * connected, owner 2 starts a filtered device scan and shows any connected device, and owner 3
 * reads device details or asks to connect. Owner 1 resumes a suspended waiter with the binder, and
 * any other value forwards both events to its handler's main thread.
 */
package unnamed;

import com.ralnevio.documentreader.api.BluetoothBaseActivity;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralnevio.btdevice.RegulaBleManager;
import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.common.ble.RegulaBleService;
import com.ralnevio.documentreader.demo.SettingsAuthenticatorActivity;

public final class BleServiceConnection implements ServiceConnection {
    public final Object target;
    public final int callbackType;

    public BleServiceConnection(int callbackType, Object target) {
        this.callbackType = callbackType;
        this.target = target;
    }

    // callbackType selects which kind of owner target holds
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // 0 is the base Bluetooth screen, 1 the waiter, 2 the settings screen, 3 the device
        // presenter, and anything else the update handler. Each target must be of the matching
        // type, or the cast throws ClassCastException.
        switch (callbackType) {
            case 0:
                BluetoothBaseActivity ctxController1 = (BluetoothBaseActivity) target;
                ctxController1.bleBound = true;
                RegulaBleService bleService = ((LocalBinder) iBinder).service;
                BleCallback callback = ctxController1.getBleCallback();
                ctxController1.bleWrapper = bleService.bleWrapper;
                // Registered once, though a screen binds at its start and on each resume.
                ctxController1.bleWrapper.removeCallback(callback);
                ctxController1.bleWrapper.addCallback(callback);
                // A scan starts only when the wrapper has no live connection; checkBLEDevice runs
                // either way.
                if (!ctxController1.bleWrapper.isConnected()) {
                    bleService.startScan();
                }

                ctxController1.checkBLEDevice();
                break;
            case 1:
                CompletionHandler actor = (CompletionHandler) target;
                // A null binder resumes the waiter with an exception instead of a holder, so the
                // waiter never receives an empty holder.
                if (iBinder != null) {
                    BinderHolder holder = new BinderHolder(iBinder);
                    ((ChildHandleNode) actor).state.resume(holder);
                } else {
                    IllegalStateException error = new IllegalStateException("binder is null");
                    ((ChildHandleNode) actor).state.resumeWithException(error, false);
                }
                break;
            case 2:
                SettingsAuthenticatorActivity ctxController2 = (SettingsAuthenticatorActivity) target;
                ctxController2.isBound = true;
                BLEWrapper bleWrapper = ((LocalBinder) iBinder).service.bleWrapper;
                ctxController2.bleWrapper = bleWrapper;
                // Without a wrapper, no callback or scan is set up, and the connected-device check
                // below is skipped as well.
                if (ctxController2.bleWrapper != null) {
                    bleWrapper.addCallback(ctxController2.bleEventHandler);
                    bleWrapper.startDeviceScan(new DeviceScanCallback(bleWrapper, ctxController2), "Regula");
                }

                BLEWrapper currentWrapper = ctxController2.bleWrapper;
                // An already connected device is handed to the device controller and shown right
                // away, without waiting for a scan result.
                if (currentWrapper != null && currentWrapper.isConnected()) {
                    BluetoothDevice deviceController = currentWrapper.getConnectedDevice();
                    ctxController2.getDeviceController().setDevice(deviceController);
                    ctxController2.showConnectedDevice(deviceController);
                }
                break;
            case 3:
                DeviceConnectionPresenter deviceInfo = (DeviceConnectionPresenter) target;
                BluetoothDevice view = deviceInfo.device;
                BleDeviceInfoCallback bleDeviceInfo = deviceInfo.deviceInfo;
                Object bleManager = ((LocalBinder) iBinder).service.bleWrapper.getBleManager();
                RegulaBleManager regulaManager = (RegulaBleManager) bleManager;
                // Cached details are copied only when the manager is ready and its connected
                // device has the same address as the requested one. In that case the break skips
                // the connect call below.
                if (regulaManager.isDeviceReady()) {
                    BluetoothDevice connectedDevice = regulaManager.getConnectedDevice();
                    if (connectedDevice != null && AddressUtils.sameAddress(connectedDevice, view)) {
                        deviceInfo.pending = false;
                        bleDeviceInfo.manufacturerName = regulaManager.getManufacturerName();
                        bleDeviceInfo.modelNumber = regulaManager.getModelNumber();
                        bleDeviceInfo.serialNumber = regulaManager.getSerialNumber();
                        bleDeviceInfo.hardwareRevision = regulaManager.getHardwareRevision();
                        bleDeviceInfo.firmwareRevision = regulaManager.getFirmwareRevision();
                        bleDeviceInfo.softwareRevision = regulaManager.getSoftwareRevision();
                        bleDeviceInfo.batteryValue = regulaManager.getBatteryValue();
                        deviceInfo.complete("", true);
                        break;
                    }
                }
                // not ready or another device: connect to the requested one
                bleDeviceInfo.bleManager.connect(view);
                break;
            default:
                UpdateEventHandler handler = (UpdateEventHandler) target;
                handler.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // This callback only logs; the actual handling moves to the main thread through a
                // posted task.
                handler.getMainHandler().post(new ServiceConnectedTask(this, iBinder));

                break;
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (callbackType) {
            case 0:
                BluetoothBaseActivity ctxController1 = (BluetoothBaseActivity) target;
                // The bound flag is cleared before the device is released.
                ctxController1.bleBound = false;
                ctxController1.releaseBleDevice();
                break;
            case 1:
                CompletionHandler actor = (CompletionHandler) target;
                // The waiter is offered a shared null-binder marker in place of a binder.
                NullBinder value = NullBinder.INSTANCE;
                ((ChildHandleNode) actor).offer(value);
                break;
            case 2:
                SettingsAuthenticatorActivity ctxController2 = (SettingsAuthenticatorActivity) target;
                BLEWrapper wrapper = ctxController2.bleWrapper;
                if (wrapper != null) {
                    wrapper.stopDeviceScan();
                }
                break;
            case 3:
                // The device presenter needs no handling on disconnect.
                break;
            default:
                UpdateEventHandler handler = (UpdateEventHandler) target;
                handler.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                // As on the connect path, disconnect handling is posted to the main thread.
                handler.getMainHandler().post(new DisconnectTask(
                        1, this));

                break;
        }

    }
}
