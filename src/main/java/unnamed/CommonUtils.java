package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON and byte helpers of the face and NFC parameters. */
public final class CommonUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private CommonUtils() {
    }

    public static Integer getIntOrNull(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optInt(key) : null;
    }

    public static String[] getStringArray(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) return null;
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) values[i] = array.optString(i);
        return values;
    }

    public static void putStringArray(JSONObject json, String key, String[] values) {
        if (values == null) return;
        JSONArray array = new JSONArray();
        for (String value : values) array.put(value);
        putObjectIfNotNull(json, key, array);
    }

    public static void putObjectIfNotNull(JSONObject json, String key, Object value) {
        if (value == null) return;
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
        return sb.toString();
    }
}
