/*
 * Base for capture screens that work with a Bluetooth LE document reader. Creation goes through
 * initActivity, which finishes the screen when the shared DocumentReaderImpl is not initialized.
 * Each onResume replays a deferred invalidation post, refreshes the help dialog and, when the
 * subclass asks, starts and binds RegulaBleService; onPause and onDestroy unbind it and drop the
 * wrapper. checkBluetoothEnabled walks the BLE feature, adapter, location and permission checks
 * and defers through runWhenResumed when one fails; permission and activity results re-run it
 * through refreshAfterPermission. Two broadcast actions are handled: one calls onReaderAction, the
 * other runs a data-transceiver request on a new thread.
 */
package com.ralnevio.documentreader.api;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.common.ble.RegulaBleService;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.HashSet;
import java.util.Set;

import unnamed.CameraFragment;
import unnamed.BleCallback;
import unnamed.BleServiceConnection;
import unnamed.BluetoothHelpDialogFragment;
import unnamed.CaptureController;
import unnamed.DeviceUtils;
import unnamed.HintSettings;
import unnamed.InvalidationTask;
import unnamed.RegulaLogger;
import unnamed.SdkLogger;
import unnamed.UdtRequestTask;

public abstract class BluetoothBaseActivity extends CaptureController implements DialogInterface.OnDismissListener {

    /**
     * Runs InvalidationTask on the UI thread; runWhenResumed posts to it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean finishRequested = false;
    /**
     * Guards unbindService in releaseBleDevice, which clears it after unbinding; Android throws if
     * a connection that is not bound is unbound.
     */
    public boolean bleBound = false;
    public BluetoothHelpDialogFragment dialog;
    /**
     * True between onResume and onPause; runWhenResumed reads it to choose between posting now and
     * deferring.
     */
    public boolean resumed = false;
    /**
     * Set by runWhenResumed while paused, so the next onResume calls runWhenResumed again and the
     * post happens then.
     */
    public boolean pendingPost = false;
    /**
     * Saved in onSaveInstanceState and restored in onCreate under the key isBatteryValueRequested.
     */
    public boolean batteryValueRequested = false;

    /**
     * Reset to null by releaseBleDevice; checkBLEDevice reads it without a null check, so it has
     * to be set before that call.
     */
    public BLEWrapper bleWrapper;
    /** The camera's view once created, and the reader's camera settings. */
    public CameraFragment cameraView;
    public Object cameraSettings;

    /**
     * Called when a reader connects and when the HintSettings broadcast arrives.
     */
    public abstract void onReaderAction();

    public abstract BleCallback getBleCallback();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initActivity calls super.onCreate, so this method must not call it a second time.
        initActivity(savedInstanceState);
        if (savedInstanceState != null) {
            // onSaveInstanceState stores whether the battery value was requested, so a recreated
            // activity keeps that state.
            batteryValueRequested =
                    savedInstanceState.getBoolean("isBatteryValueRequested");
        }
    }

    public void onUserCancelled() {

    }

    /** Closing the BLE help dialog while no reader is connected counts as the user cancelling. */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // A null wrapper is treated the same as a disconnected one.
        if (bleWrapper == null || !bleWrapper.isConnected()) {
            onUserCancelled();
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog(false, false);
        }
    }

    /** The reader (or its tag) is connected: the screen goes on with reading. */
    public void notifyDeviceConnected() {
        onReaderAction();
    }

    /** Stops a reading in progress; screens that read override this. */
    public void cancelReading() {
    }

    /** Starts the flow again after a finished or failed reading; screens with a flow override this. */
    public void resetFlow() {
    }

    /** The user cancelled the capture. */
    public void onCancel() {
        onUserCancelled();
    }

    /** Starts recording the session; the capture screen overrides this with its encoder. */
    public void startRecording() {
    }

    /** Resumes capturing after a pause; the capture screen overrides this. */
    public void resumeCapture() {
    }

    public boolean isReaderInitialized() {
        // On failure the reader is asked to finish this activity with code 4 and a
        // DocumentReaderException of 500 before false is returned.
        if (!DocumentReaderImpl.getInstance().isInitialized()) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevere("Document reader is not ready");
            DocumentReaderImpl.getInstance().finishActivityWithError(this, 4, new DocumentReaderException(500, "Initialization has not performed yet, or it passed with an error"));
            return false;
        }
        return true;
    }

    @Override
    public final void onReaderReady() {
    }

    @Override
    public void onCameraViewCreated() {
        super.onCameraViewCreated();
        if (cameraView == null) return;

        float ratio = Float.valueOf(1.0f);

        if (ratio >= 1.0f) {
            cameraView.zoomRatio = ratio;
        }
    }

    public final void initActivity(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the readiness check, so cameraSettings is set even when the screen finishes
        // right away.
        cameraSettings = DocumentReaderImpl.getInstance().settings.cameraSettings;
        if (!isReaderInitialized()) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevere("Don't allow to start activity");
            // Records that the start was refused; finish is then requested from inside onCreate.
            finishRequested = true;
            finish();
        }
    }

    public final void startBleService() {
        // The device name held in the reader's utils goes to the service as the extra device_name.
        Intent bleIntent = new Intent(this, RegulaBleService.class);
        bleIntent.putExtra("device_name", DocumentReaderImpl.getInstance().utils.btDeviceName);
        // Starting the service as well as binding it keeps it running after unbindService in
        // onPause; BIND_AUTO_CREATE creates it if it is not yet running.
        startService(bleIntent);
        bindService(bleIntent, bleServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void checkBLEDevice() {
        BleCallback bleCallback = getBleCallback();

        // Only an already connected wrapper is reported, with a null argument; otherwise nothing
        // happens here.
        if (bleWrapper.isConnected()) {
            bleCallback.onDeviceConnected(null);
        }
    }

    public abstract boolean shouldStartBleService();

    /**
     * Chooses one of five images: 80 and up gives reg_1120_5, 61–79 reg_1120_4, 41–60 reg_1120_3,
     * 21–40 reg_1120_2, and anything lower, negatives included, reg_1120_1; for example 65 shows
     * reg_1120_4. A null view is ignored.
     */
    public static void setBatteryImage(final int progress, ImageView mImageView) {
        if (mImageView == null) return;
        if (progress >= 80) mImageView.setImageResource(com.ralnevio.dr.fullauthrfid.R.drawable.reg_1120_5);
        else if (progress >= 61) mImageView.setImageResource(com.ralnevio.dr.fullauthrfid.R.drawable.reg_1120_4);
        else if (progress >= 41) mImageView.setImageResource(com.ralnevio.dr.fullauthrfid.R.drawable.reg_1120_3);
        else if (progress >= 21) mImageView.setImageResource(com.ralnevio.dr.fullauthrfid.R.drawable.reg_1120_2);
        else mImageView.setImageResource(com.ralnevio.dr.fullauthrfid.R.drawable.reg_1120_1);
    }

    public void releaseBleDevice() {
        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("completeUsingBleDevice");
        if (bleBound) {
            unbindService(bleServiceConnection);
            bleBound = false;
        }
        if (bleWrapper != null) {
            // The callback is removed before the reference is dropped so the wrapper no longer
            // holds this activity's callback.
            bleWrapper.removeCallback(getBleCallback());
        }
        bleWrapper = null;
    }

    /**
     * unbindService must be given the same connection instance that bindService got, so one final
     * instance serves both.
     */
    public final BleServiceConnection bleServiceConnection = new BleServiceConnection(0, this);

    public void onPause() {
        super.onPause();
        // BLE is released on every pause, so it is bound again on each resume when
        // shouldStartBleService returns true.
        releaseBleDevice();
        resumed = false;
    }

    public void onResume() {
        super.onResume();
        resumed = true;

        // Replays a runWhenResumed call made while paused.
        if (pendingPost) {
            runWhenResumed();
        }

        // Buttons are refreshed because permissions or Bluetooth state may have changed while the
        // screen was away.
        if (dialog != null && dialog.isAdded()) {
            dialog.updateButtonVisibility();
        }

        if (shouldStartBleService()) {
            startBleService();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // A release after onPause has already run does no extra unbinding: bleBound is already
        // false and the wrapper null.
        releaseBleDevice();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isBatteryValueRequested", batteryValueRequested);
    }

    @Override
    public final Set getBroadcastActions() {
        // Copies the parent's actions and adds the canonical class names of HintSettings and
        // UniversalDataTransceiver as action strings.
        Set set = new HashSet(super.getBroadcastActions());
        set.add(HintSettings.class.getCanonicalName());
        set.add(UniversalDataTransceiver.class.getCanonicalName());
        return set;
    }

    @Override
    public final void onBroadcastReceived(Intent intent) {
        super.onBroadcastReceived(intent);
        String action = intent.getAction();

        if (action.equals(HintSettings.class.getCanonicalName())) {
            onReaderAction();
        } else if (action.equals(UniversalDataTransceiver.class.getCanonicalName())) {
            // The request, its flag and its hash travel as extras; the flag is read from
            // UDT_ExtraParam_Sync and defaults to false.
            RequestResponseData requestResponseData = (RequestResponseData) intent.getSerializableExtra("UDT_ExtraParam");
            boolean isAsyncRequest = intent.getBooleanExtra("UDT_ExtraParam_Sync", false);
            String hash = intent.getStringExtra("UDT_ExtraParam_Hash");

            // The request runs on its own thread so the broadcast callback returns without waiting
            // on it.
            new Thread(new UdtRequestTask(this, requestResponseData, isAsyncRequest, hash)).start();
        }
    }

    public final void runWhenResumed() {
        // Posts at once when resumed; otherwise sets pendingPost and leaves the post to onResume.
        if (resumed) {
            mainHandler.post(new InvalidationTask(2, this));
        } else {
            pendingPost = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first permission of request code 198 is examined: granted re-runs the Bluetooth
        // check, anything else stores the permission name as true in the default shared
        // preferences.
        if (requestCode == 198) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshAfterPermission();
            } else if (permissions.length > 0) {
                String permission = permissions[0];
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BluetoothBaseActivity.this)
                        .edit();
                editor.putBoolean(permission, true);
                editor.apply();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 196 and 197 both re-run the checks on RESULT_OK; any other result counts
        // as the user cancelling.
        if ((requestCode == 196) || (requestCode == 197)) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAfterPermission();
            } else {
                onUserCancelled();
            }
        }
    }

    /**
     * Returns true only when BLE is supported, the adapter exists and is on, location is enabled
     * and no permission call below returns true. A device without BLE ends the screen with code 4
     * and error 601; every other false path calls runWhenResumed so the UI is invalidated once the
     * screen is in front again.
     */
    public final boolean checkBluetoothEnabled() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            DocumentReaderImpl.getInstance().finishActivityWithError(BluetoothBaseActivity.this, 4, new DocumentReaderException(601));
            return false;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = null;
        if (bluetoothManager != null) bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            // On Android 12 and later the connect permission is requested here, but its result is
            // ignored and false is returned either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                DeviceUtils.requestPermissionIfNeeded(this, Manifest.permission.BLUETOOTH_CONNECT);
            }
            runWhenResumed();
            return false;
        } else if (DeviceUtils.isLocationEnabled(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The || short-circuits: when the scan call returns true, the connect permission
                // is not asked for in this pass.
                if (DeviceUtils.requestPermissionIfNeeded(this, Manifest.permission.BLUETOOTH_SCAN)
                        || DeviceUtils.requestPermissionIfNeeded(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                    runWhenResumed();
                    return false;
                }
            } else {
                // Before Android 12 fine location is the permission checked instead.
                if (DeviceUtils.requestPermissionIfNeeded(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    runWhenResumed();
                    return false;
                }
            }
        } else {
            runWhenResumed();
            return false;
        }
        return true;
    }


    /**
     * Refreshes the help dialog's buttons, then re-runs checkBluetoothEnabled and closes the
     * dialog only if every check now passes.
     */
    public void refreshAfterPermission() {
        if ((dialog != null) && dialog.isAdded()) {
            dialog.updateButtonVisibility();
        }

        if (checkBluetoothEnabled()) {
            if ((dialog != null) && dialog.isAdded()) {
                dialog.dismissDialog(true, false);
            }
        }
    }

}
