package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * The base of the capture and Bluetooth screens. While alive it listens for the broadcasts its
 * screen names; "finishActivity" (sent when another screen takes over) closes it.
 */
public abstract class CaptureController extends BaseActivity2 {
    public static final String ACTION_FINISH = "finishActivity";

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(intent);
        }
    };
    private boolean receiverRegistered;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter filter = new IntentFilter();
        for (Object action : getBroadcastActions()) {
            filter.addAction((String) action);
        }
        registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /** The broadcast actions this screen handles. */
    public Set getBroadcastActions() {
        Set actions = new HashSet();
        actions.add(ACTION_FINISH);
        return actions;
    }

    public void onBroadcastReceived(Intent intent) {
        if (ACTION_FINISH.equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        cancelCapture();
    }

    /** The back button; capture screens override this to report the capture as cancelled. */
    public void cancelCapture() {
        super.onBackPressed();
    }

    /** The camera fragment's status report (FrameCallback.onStatus): whether the camera opened. */
    public void onStatus(boolean active) {
        onCameraOpened(active);
    }

    /** Called when the camera has opened or failed to; capture screens override this. */
    public void onCameraOpened(boolean opened) {
    }

    /** Called when the reader is ready; screens that wait for it override this. */
    public void onReaderReady() {
    }

    /** Called once the camera view exists; screens that adjust it override this. */
    public void onCameraViewCreated() {
    }
}
