package unnamed;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.BluetoothBaseActivity;
import com.ralnevio.documentreader.api.ServiceLocator;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one request that reached the activity by broadcast through the data transceiver. An async
 * request's answer is copied into the request registered under its hash, and its waiter released.
 */
public final class UdtRequestTask implements Runnable {
    public final BluetoothBaseActivity activity;
    public final RequestResponseData request;
    public final boolean isAsyncRequest;
    public final String hash;

    public UdtRequestTask(BluetoothBaseActivity activity, RequestResponseData request, boolean isAsyncRequest, String hash) {
        this.activity = activity;
        this.request = request;
        this.isAsyncRequest = isAsyncRequest;
        this.hash = hash;
    }

    @Override
    public void run() {
        RequestResponseData response = ServiceLocator.getTransceiver().send(request);
        if (!isAsyncRequest || hash == null) {
            return;
        }
        RequestResponseData pending = GlaresCheckParams.getInstance().findRequest(hash);
        if (pending != null) {
            pending.command = response.command;
            pending.json = response.json;
            pending.buffer = response.buffer;
            CountDownLatch latch = (CountDownLatch) ((HashMap) GlaresCheckParams.getInstance().latches).get(hash);
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
