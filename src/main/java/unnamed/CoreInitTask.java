package unnamed;

import android.content.Context;
import android.util.Base64;

import com.ralnevio.documentreader.api.NativeCore;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The reader's initialization on the native core: the licence of the data source goes to the core,
 * and the observer learns the outcome. A reply without an error makes the reader active.
 */
public final class CoreInitTask implements Runnable {
    /** The core command that initializes the reader with its licence. */
    static final int INIT_LICENSE = 12102;

    public final Context context;
    public final com.ralnevio.documentreader.api.g core;
    public final BleCommand source;
    public final Observer observer;

    public CoreInitTask(Context context, com.ralnevio.documentreader.api.g core, BleCommand source, Observer observer) {
        this.context = context;
        this.core = core;
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        if (source.license != null) {
            // Flag 2 is Base64.NO_WRAP.
            RegulaUtils.putIfNotNull(params, "license", Base64.encodeToString(source.license, 2));
        }
        String reply = null;
        try {
            core.getClass();
            reply = NativeCore.processData(context, INIT_LICENSE, null, params.toString());
        } catch (Exception e) {
            ((SdkLogger) com.ralnevio.documentreader.api.k.t().j).logInfoError(e);
        }
        HashMap map = AddressUtils.parseResults(reply, false);
        DocumentReaderException error = (DocumentReaderException) map.get("error");
        if (error == null) {
            ResultsPayload payload = new ResultsPayload();
            payload.active = true;
            observer.onResponse(payload);
        }
        observer.onInitialized(error);
    }
}
