package unnamed;

import android.bluetooth.BluetoothDevice;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the core's replies and compares device addresses. A core reply is a JSON object with
 * "action" (the result code), an optional "error" ({"code", "message"}) and an optional
 * "docReaderResults" (the results' container list, as an object or as JSON text).
 */
public final class AddressUtils {
    private AddressUtils() {
    }

    /** FTP positive completion replies are 2xx. */
    public static boolean isSuccess(int replyCode) {
        return replyCode >= 200 && replyCode < 300;
    }

    public static boolean sameAddress(BluetoothDevice a, BluetoothDevice b) {
        return b != null && a.getAddress().equals(b.getAddress());
    }

    public static boolean isSameAddress(BluetoothDevice device, String address) {
        return address != null && address.equals(device.getAddress());
    }

    public static DocumentData parse(JSONObject json) {
        return DocumentData.parse(json);
    }

    /** The reply as a map: "action" (4, an error, when the reply is empty or unreadable), "error" and the other keys. */
    public static HashMap<String, Object> parseMap(String reply, boolean withResults) {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject json = null;
        if (reply != null && !reply.isEmpty()) {
            try {
                json = new JSONObject(reply);
            } catch (JSONException e) {
                map.put("error", new DocumentReaderException(e));
            }
        }
        if (json == null) {
            map.put("action", 4);
            if (!map.containsKey("error")) map.put("error", new DocumentReaderException(500, "Empty core response"));
            return map;
        }
        map.put("action", json.optInt("action", 0));
        JSONObject error = json.optJSONObject("error");
        if (error != null) {
            map.put("error", new DocumentReaderException(error.optInt("code", 500), error.optString("message", null)));
        }
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.equals("action") || key.equals("error")) continue;
            Object value = json.opt(key);
            if (withResults && key.equals("docReaderResults")) {
                try {
                    JSONObject results = value instanceof JSONObject ? (JSONObject) value : new JSONObject(String.valueOf(value));
                    map.put(key, DocumentData.parse(results));
                } catch (JSONException e) {
                    map.put("error", new DocumentReaderException(e));
                }
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    public static HashMap parseResponse(String reply, boolean withResults) {
        return parseMap(reply, withResults);
    }

    public static HashMap parseResults(String reply, boolean withResults) {
        return parseMap(reply, withResults);
    }
}
