package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.widget.Switch;
import android.widget.TextView;
import com.ralnevio.common.ble.RegulaBleService;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

/** The authenticator screen finds the reader by a scan, connects the one picked, and the reader answers a command. */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceJobTest {
    @Test
    public void pickedReaderConnectsIsShownAndAnswersAnApdu() throws Exception {
        MainActivity main = MainActivityHostTest.startMainActivity().get();
        BluetoothAdapter adapter = main.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        RegulaBleService service = Robolectric.setupService(RegulaBleService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, RegulaBleService.class), service.onBind(null));
        SettingsAuthenticatorActivity activity = Robolectric.buildActivity(
                SettingsAuthenticatorActivity.class, new Intent(main, SettingsAuthenticatorActivity.class)).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView status = (TextView) root.getChildAt(2);
        ListView list = (ListView) root.getChildAt(3);
        root.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(reader).setName("Regula 1120");
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:AA:CC");
        shadowOf(headset).setName("Headset");
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(headset, null, -60, 0));
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(reader, null, -50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("only the reader is listed, none chosen yet", 1, list.getAdapter().getCount());
        assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());

        list.performItemClick(null, 0, 0);
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(reader).getBluetoothGatts().get(0));
        BluetoothGattService readerService = new BluetoothGattService(UUID.fromString("0000fff0-1000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(UUID.fromString("0000fff1-1000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        command.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        readerService.addCharacteristic(command);
        gatt.addDiscoverableService(readerService);
        gatt.notifyConnection(reader.getAddress());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.bleWrapper.isDeviceReady());
        assertEquals("Regula 1120", activity.getPreferences().getString("btdevicename", null));
        assertEquals("Regula 1120", status.getText().toString());
        assertEquals(0, list.getCheckedItemPosition());

        byte[][] answer = new byte[1][];
        activity.bleWrapper.transmitApdu(new byte[]{0x00, (byte) 0xA4}, bytes -> answer[0] = bytes);
        assertArrayEquals("opcode, then the APDU", new byte[]{0x20, 0x00, (byte) 0xA4}, gatt.getLatestWrittenBytes());
        command.setValue(new byte[]{0x20, (byte) 0x90, 0x00});
        gatt.getGattCallback().onCharacteristicChanged(shadowOf(reader).getBluetoothGatts().get(0), command);
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, answer[0]);
    }
}
