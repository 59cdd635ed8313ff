package unnamed;

import android.content.Context;
import android.util.Base64;

import com.ralnevio.documentreader.api.NativeCore;
import com.ralnevio.documentreader.api.ServiceLocator;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reader's initialization on the native core: the licence of the data source goes to the core,
 * and the observer learns the outcome. A reply without an error makes the reader active and says
 * what its licence allows: "scenarios" (the reader's scenario list: name, usesCamera, level, the
 * frame and document ratios, defaultWidth and defaultHeight, timedCapture), "rfid" (chip reading),
 * "authenticator" (the BLE authenticator) and "coreVersion" and "coreMode" (the reader's core info).
 */
public final class CoreInitTask implements Runnable {
    /** The core command that initializes the reader with its licence. */
    static final int INIT_LICENSE = 12102;

    public final Context context;
    public final com.ralnevio.documentreader.api.NativeCoreBase core;
    public final BleCommand source;
    public final Observer observer;

    public CoreInitTask(Context context, com.ralnevio.documentreader.api.NativeCoreBase core, BleCommand source, Observer observer) {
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
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
        }
        onReply(reply);
    }

    /** The core's init reply: on success the reader's scenarios, chip reading and authenticator are set from it. */
    public void onReply(String reply) {
        HashMap map = AddressUtils.parseResults(reply, false);
        DocumentReaderException error = (DocumentReaderException) map.get("error");
        if (error == null) {
            ArrayList<NamedScenario> scenarios = new ArrayList<>();
            JSONArray list = map.get("scenarios") instanceof JSONArray ? (JSONArray) map.get("scenarios") : new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                NamedScenario scenario = new NamedScenario(item.optString("name"));
                scenario.usesCamera = item.optBoolean("usesCamera", true);
                scenario.level = item.optInt("level");
                scenario.frameRatio = item.optDouble("frameRatio", 0);
                scenario.altFrameRatio = item.optDouble("altFrameRatio", 0);
                scenario.documentRatio = item.optDouble("documentRatio", 0);
                scenario.altDocumentRatio = item.optDouble("altDocumentRatio", 0);
                // The camera's common preview size where the core names none.
                scenario.defaultWidth = item.optInt("defaultWidth", 1920);
                scenario.defaultHeight = item.optInt("defaultHeight", 1080);
                scenario.timedCapture = item.optBoolean("timedCapture");
                scenarios.add(scenario);
            }
            com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
            reader.scenarios.clear();
            reader.scenarios.addAll(scenarios);
            ResultsPayload payload = new ResultsPayload();
            payload.active = true;
            payload.supported = Boolean.TRUE.equals(map.get("rfid"));
            reader.functionality.supported = Boolean.TRUE.equals(map.get("authenticator"));
            CoreInfo coreInfo = new CoreInfo();
            coreInfo.coreVersion = map.get("coreVersion");
            coreInfo.coreMode = map.get("coreMode");
            reader.coreInfo = coreInfo;
            // The initialized core processes chips, and its chip helper is on.
            ServiceLocator.getProcessor().ready = true;
            ServiceLocator.getHelper().enabled = true;
            observer.onResponse(payload);
        }
        observer.onInitialized(error);
    }
}
