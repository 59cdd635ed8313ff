package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.RfidActivity;

/**
 * Follows the NFC adapter's state for a reading screen: kind 5 is the RFID screen, kind 4 the mDL
 * screen. When the adapter turns on, the screen's reader action runs again.
 */
public class NfcStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;
    public int lastState = -1;

    public NfcStateReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
        if (state == lastState) {
            return;
        }
        lastState = state;
        if (state != NfcAdapter.STATE_ON && state != NfcAdapter.STATE_OFF) {
            return;
        }
        if (kind == 4) {
            ((MdlReadActivity) owner).onReaderAction();
        } else {
            ((RfidActivity) owner).updateNfcState();
        }
    }
}
