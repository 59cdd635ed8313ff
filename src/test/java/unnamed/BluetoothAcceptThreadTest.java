/*
 * Drives BluetoothAcceptThread against the server socket that Robolectric's Bluetooth shadow
 * opens, so a device can connect without hardware. With the service's state set to 1, the accepted
 * socket and its device pass to the service, the state becomes 3 and the thread ends. With the
 * state left as constructed, an incoming socket is closed and the thread keeps accepting until it
 * is interrupted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The classic Bluetooth link accepts a reader's connection through Android's Bluetooth classes. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothAcceptThreadTest {
    private static BluetoothAdapter adapter() {
        return RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
    }

    /**
     * Polls every 10 ms for up to 500 tries, about five seconds, and takes the WAITING state as
     * the thread being parked in a blocking accept again.
     */
    private static void awaitBlockedInAccept(Thread thread) throws InterruptedException {
        for (int i = 0; i < 500 && thread.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        assertEquals(Thread.State.WAITING, thread.getState());
    }

    @Test
    public void listeningServiceTakesTheIncomingConnection() throws Exception {
        BluetoothAdapter adapter = adapter();
        BluetoothChatService service = new BluetoothChatService(adapter);
        service.state = 1;
        BluetoothAcceptThread accept = new BluetoothAcceptThread(service);
        // The constructor already opens the server socket, which the test needs before start so it
        // can queue a connection on the shadow.
        assertNotNull(accept.serverSocket);
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:AA:BB");

        accept.start();
        // The returned socket is the client end the accept should pass on, so the test can compare
        // it by identity below.
        BluetoothSocket socket = shadowOf(accept.serverSocket).deviceConnected(reader);
        accept.join(5000);

        assertFalse("the accept loop ends once connected", accept.isAlive());
        assertEquals(3, service.state);
        assertSame(socket, service.socket);
        assertEquals("00:11:22:33:AA:BB", service.device.getAddress());
    }

    @Test
    public void connectionIsRefusedWhileTheServiceIsIdleAndCancelEndsTheLoop() throws Exception {
        BluetoothAdapter adapter = adapter();
        BluetoothChatService service = new BluetoothChatService(adapter);
        BluetoothAcceptThread accept = new BluetoothAcceptThread(service);
        // This connection is queued before start, so the very first accept returns it while the
        // service is not in state 1.
        BluetoothSocket unwanted = shadowOf(accept.serverSocket).deviceConnected(adapter.getRemoteDevice("00:11:22:33:AA:CC"));

        accept.start();
        awaitBlockedInAccept(accept);
        assertFalse("an unwanted socket is closed", unwanted.isConnected());
        assertNull(service.socket);

        // Interrupting ends the blocked accept; cancel then runs on a finished thread and must
        // leave the state at 0.
        accept.interrupt();
        accept.join(5000);
        assertFalse(accept.isAlive());
        accept.cancel();
        assertEquals(0, service.state);
    }
}
