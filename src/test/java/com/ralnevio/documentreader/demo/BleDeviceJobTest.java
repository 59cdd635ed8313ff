/*
 * Drives the authenticator screen end to end under Robolectric. The main activity is started,
 * Bluetooth is switched on and the BLE service's binder is registered for binding. A shadow LE
 * scan then feeds devices to the screen's scan callbacks. Clicking the listed reader opens a GATT
 * connection, which connect completes by offering the command service and reporting the link up,
 * and answer plays the reader's notifications back through the GATT callback. scanFinds, connect
 * and answer each idle the main looper, so work the screen posts has run before the asserts, and
 * connect and answer read the GATT that the click created.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.ralnevio.common.ble.RegulaBleService;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

/**
 * The authenticator screen finds the reader by a scan and connects the one picked; the reader, asked its hardware ID,
 * is ready once it answers, answers a command, and is kept as the reader the reader screens look for.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceJobTest {
    @Test
    public void pickedReaderConnectsIsShownAndAnswersAnApdu() throws Exception {
        ActivityController<SettingsAuthenticatorActivity> screen = openAuthenticatorScreen();
        SettingsAuthenticatorActivity activity = screen.get();
        TextView status = (TextView) root(activity).getChildAt(2);
        ListView list = (ListView) root(activity).getChildAt(3);
        BluetoothDevice reader = device("00:11:22:33:AA:BB", "Regula 1120");
        scanFinds(device("00:11:22:33:AA:CC", "Headset"), reader);
        // Two devices were scanned but one row is expected, so the screen itself drops the
        // headset; no row is checked before the click.
        assertEquals("only the reader is listed, none chosen yet", 1, list.getAdapter().getCount());
        assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());

        // Clicking row 0 makes the screen connect, which creates the device's first GATT; the next
        // line reads that GATT, so it must follow the click.
        list.performItemClick(null, 0, 0);
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(reader).getBluetoothGatts().get(0));
        BluetoothGattCharacteristic command = connect(reader);
        // Once the command channel is set up, the latest write on it is the single byte 0x30, the
        // hardware ID request.
        assertArrayEquals("the hardware ID is asked once the command channel is set up", new byte[]{0x30}, gatt.getLatestWrittenBytes());
        // Readiness waits for the reader's reply to that request.
        assertFalse(activity.bleWrapper.isDeviceReady());
        // The reply echoes 0x30 and ends in 0x12, 0x34, which the assert below expects as hardware
        // ID 0x1234.
        answer(reader, command, new byte[]{0x30, 0, 0, 0, 0, 0, 0, 0x12, 0x34});
        assertTrue(activity.bleWrapper.isDeviceReady());
        assertEquals(Long.valueOf(0x1234), activity.bleWrapper.getHardwareId());
        // Readiness also saves the device name under btdevicename in the screen's preferences,
        // shows it as the status text and checks its row.
        assertEquals("Regula 1120", activity.getPreferences().getString("btdevicename", null));
        assertEquals("Regula 1120", status.getText().toString());
        assertEquals(0, list.getCheckedItemPosition());

        List<byte[]> answers = new ArrayList<>();
        // The APDU is written with the 0x20 opcode in front; the reply's leading 0x20 is gone from
        // what the listener gets, here 90 00.
        activity.bleWrapper.transmitApdu(new byte[]{0x00, (byte) 0xA4}, answers::add);
        assertArrayEquals("opcode, then the APDU", new byte[]{0x20, 0x00, (byte) 0xA4}, gatt.getLatestWrittenBytes());
        answer(reader, command, new byte[]{0x20, (byte) 0x90, 0x00});
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, answers.get(0));

        // Tearing the screen down leaves the connected reader's name in the shared ReaderFacade.
        screen.pause().stop().destroy();
        assertEquals("the reader screens' saved reader", "Regula 1120", ReaderFacade.instance().functionality.btDeviceName);

        // a live link ends when it reports so, once: the command's listener then gets {0} once
        activity.bleWrapper.disconnect();
        // The disconnect reaches the listener only once the main looper has run.
        ShadowLooper.idleMainLooper();
        assertEquals(2, answers.size());
        assertArrayEquals(new byte[]{0}, answers.get(1));
    }

    /** The authenticator screen, reached from the started app with Bluetooth on and its switch turned on. */
    static ActivityController<SettingsAuthenticatorActivity> openAuthenticatorScreen() throws Exception {
        MainActivity main = MainActivityHostTest.startMainActivity().get();
        shadowOf(adapter()).setEnabled(true);
        // The real service is created and its binder registered for its component, so the screen's
        // bindService call gets this instance.
        RegulaBleService service = Robolectric.setupService(RegulaBleService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, RegulaBleService.class), service.onBind(null));
        ActivityController<SettingsAuthenticatorActivity> screen = Robolectric.buildActivity(
                SettingsAuthenticatorActivity.class, new Intent(main, SettingsAuthenticatorActivity.class)).setup();
        // Child 0 of the root layout is the switch; clicking it and idling lets the screen start
        // its scan, whose callbacks scanFinds then uses.
        root(screen.get()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The content view's first child is the LinearLayout whose children the test picks by index: 0
     * the switch, 2 the status text, 3 the device list.
     */
    static LinearLayout root(SettingsAuthenticatorActivity activity) {
        return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static BluetoothAdapter adapter() {
        return RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
    }

    static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    static void scanFinds(BluetoothDevice... devices) {
        for (ScanCallback scan : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            for (BluetoothDevice device : devices) {
                // Every device goes to every registered callback as an all-matches result with no
                // scan record, RSSI -50 and timestamp 0.
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reader being connected comes up with its command channel; that channel is returned. */
    static BluetoothGattCharacteristic connect(BluetoothDevice reader) {
        // Takes the GATT the click created; called before the click, get(0) on the empty list
        // throws.
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(reader).getBluetoothGatts().get(0));
        BluetoothGattService readerService = new BluetoothGattService(UUID.fromString("0000fff0-1000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(UUID.fromString("0000fff1-1000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, through which BLE
        // notifications are turned on.
        command.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        readerService.addCharacteristic(command);
        gatt.addDiscoverableService(readerService);
        // The service is made discoverable before the connection is reported, so discovery after
        // the report can find it.
        gatt.notifyConnection(reader.getAddress());
        // Runs main-looper tasks due within two seconds, so steps posted with a delay during
        // connection setup have run before the return.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return command;
    }

    /** The reader answers on its command channel. */
    static void answer(BluetoothDevice reader, BluetoothGattCharacteristic command, byte[] value) {
        // The value is set on the characteristic object the wrapper discovered, then the GATT
        // callback is told it changed, as a reader notification would.
        command.setValue(value);
        shadowOf(shadowOf(reader).getBluetoothGatts().get(0)).getGattCallback()
                .onCharacteristicChanged(shadowOf(reader).getBluetoothGatts().get(0), command);
        ShadowLooper.idleMainLooper();
    }
}
