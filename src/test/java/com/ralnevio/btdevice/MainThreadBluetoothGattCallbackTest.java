/*
 * Checks that callbacks arriving on a thread other than main are passed, through the handler set
 * on the callback object, to the matching handle method on the main looper. Each test makes a
 * Recorder, gives it a main-looper Handler, fires the platform callbacks from a short-lived
 * "binder" thread, then idles the main looper so the posted work runs. The Recorder's lists then
 * show which handle methods ran, with what arguments, in what order and on which thread.
 */
package com.ralnevio.btdevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GATT callbacks from Android's Bluetooth stack reach the device code on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MainThreadBluetoothGattCallbackTest {
    private static final UUID SERVICE_DATA = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /** Records each handled event with the thread it ran on. */
    static final class Recorder extends MainThreadBluetoothGattCallback {
        /**
         * One entry per handled callback, in the order the main looper ran them; entry i of onMain
         * belongs to entry i of events.
         */
        final List<String> events = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        /**
         * The byte array handed to handleCharacteristicChanged, kept so the test can compare it
         * with the value the characteristic had when the callback came in.
         */
        byte[] changedValue;

        /**
         * Both lists grow together here, so their indices stay aligned; the check compares
         * loopers, so true means the handler ran on the main looper and false means any other
         * thread.
         */
        private void record(String event) {
            events.add(event);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        }

        @Override public void handleCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changedValue = value;
            record("changed");
        }
        @Override public void handleCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { record("charRead " + status); }
        @Override public void handleCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { record("charWrite " + status); }
        @Override public void handleConnectionStateChange(BluetoothGatt g, int status, int newState) { record("state " + status + " " + newState); }
        @Override public void handleDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) { record("descRead " + status); }
        @Override public void handleDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { record("descWrite " + status); }
        @Override public void handleMtuChanged(BluetoothGatt g, int mtu, int status) { record("mtu " + mtu + " " + status); }
        @Override public void handleServicesDiscovered(BluetoothGatt g, int status) { record("services " + status); }
        @Override public void handleConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) {
            record("updated " + interval + " " + latency + " " + timeout + " " + status);
        }
    }

    /**
     * Runs the callback on a fresh thread and joins it, so every callback has been posted before
     * the test looks at the looper; the join also makes that thread's writes visible to the test
     * thread.
     */
    private static void onBinderThread(Runnable callback) throws InterruptedException {
        Thread binder = new Thread(callback, "binder");
        binder.start();
        binder.join();
    }

    @Test
    public void notificationFromBinderThreadReachesMainThreadWithItsOwnBytes() throws Exception {
        Recorder recorder = new Recorder();
        recorder.handler = new Handler(Looper.getMainLooper());
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(SERVICE_DATA,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(new byte[]{1, 2, 3});

        // The value changes to {9, 9} right after the callback returns, still on the other thread;
        // the handler later seeing {1, 2, 3} shows the bytes were taken when the callback came in,
        // not read from the characteristic once the main looper ran.
        onBinderThread(() -> {
            recorder.onCharacteristicChanged(null, characteristic);
            characteristic.setValue(new byte[]{9, 9});
        });
        // Robolectric's main looper is paused here, so posted work waits until the idle() below.
        assertTrue("nothing runs until the main looper does", recorder.events.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("changed"), recorder.events);
        assertEquals(List.of(true), recorder.onMain);
        assertArrayEquals(new byte[]{1, 2, 3}, recorder.changedValue);
    }

    @Test
    public void eachCallbackReachesItsOwnHandlerWithItsArgumentsInOrder() throws Exception {
        Recorder recorder = new Recorder();
        recorder.handler = new Handler(Looper.getMainLooper());
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(SERVICE_DATA,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE);

        onBinderThread(() -> {
            // Distinct statuses (0, 133, 5) and values (185, 24, 400) let each event string show
            // which argument landed where, and the expected list in call order shows the posts run
            // first in, first out; a null gatt is passed throughout since the Recorder ignores it.
            recorder.onConnectionStateChange(null, BluetoothGatt.GATT_SUCCESS, 2);
            recorder.onServicesDiscovered(null, 0);
            recorder.onMtuChanged(null, 185, 0);
            recorder.onCharacteristicRead(null, characteristic, 0);
            recorder.onCharacteristicWrite(null, characteristic, 133);
            recorder.onDescriptorRead(null, descriptor, 0);
            recorder.onDescriptorWrite(null, descriptor, 5);
            recorder.onConnectionUpdated(null, 24, 0, 400, 0);
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("state 0 2", "services 0", "mtu 185 0", "charRead 0", "charWrite 133",
                "descRead 0", "descWrite 5", "updated 24 0 400 0"), recorder.events);
        // All eight handlers must have run on the main looper, not just the first.
        assertTrue(recorder.onMain.stream().allMatch(b -> b));
    }
}
