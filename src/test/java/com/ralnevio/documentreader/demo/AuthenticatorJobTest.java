package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ResultsActionListener;

/**
 * The authenticator screen chooses the saved reader (saved by its name) when a scan finds it; a reader the user picks
 * instead is shown while connected and no longer once it drops. The results screen's finger button opens the
 * fingerprint screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorJobTest {
    @Test
    public void savedReaderIsChosenAPickedOneDropsAndTheFingerButtonOpensItsScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putString("btdevicename", "Regula 1120").commit();
        SettingsAuthenticatorActivity activity = BleDeviceJobTest.openAuthenticatorScreen().get();
        TextView status = (TextView) BleDeviceJobTest.root(activity).getChildAt(2);
        ListView list = (ListView) BleDeviceJobTest.root(activity).getChildAt(3);
        BluetoothDevice other = BleDeviceJobTest.device("00:11:22:33:AA:DD", "Regula 7310");
        BleDeviceJobTest.scanFinds(BleDeviceJobTest.device("00:11:22:33:AA:BB", "Regula 1120"), other);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("the saved reader is chosen", 0, list.getCheckedItemPosition());

        list.performItemClick(null, 1, 0);
        BluetoothGattCharacteristic command = BleDeviceJobTest.connect(other);
        BleDeviceJobTest.answer(other, command, new byte[]{0x30, 0, 0, 0, 0, 0, 0, 0, 7});
        assertEquals("Regula 7310", status.getText().toString());
        shadowOf(shadowOf(other).getBluetoothGatts().get(0)).notifyDisconnection(other.getAddress());
        ShadowLooper.idleMainLooper();
        assertEquals("the dropped reader is no longer shown", "", status.getText().toString());

        // the results screen opens only behind the licence check; its finger button's listener, given the button,
        // starts the fingerprint screen, which must be in the manifest to start
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResultsActivityTabbed results = Robolectric.buildActivity(ResultsActivityTabbed.class).create().get();
        results.fingerprintButton = new ImageButton(results);
        new ResultsActionListener(results, 6).onClick(results.fingerprintButton);
        ShadowActivity.IntentForResult started = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(FingerPrintActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertFalse("the button waits for the screen's answer", results.fingerprintButton.isEnabled());
    }
}
