/*
 * Thin helpers for JSON and bytes. The JSON calls delegate to JsonUtils, and toHexString renders
 * bytes as uppercase hex, two digits per byte.
 */
package unnamed;

import org.json.JSONObject;

/** JSON and byte helpers of the face and NFC parameters; the JSON ones are JsonUtils's. */
public final class CommonUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private CommonUtils() {
    }

    public static Integer getIntOrNull(JSONObject json, String key) {
        return JsonUtils.getIntOrNull(json, key);
    }

    public static String[] getStringArray(JSONObject json, String key) {
        return JsonUtils.getStringArray(json, key);
    }

    public static void putStringArray(JSONObject json, String key, String[] values) {
        JsonUtils.putObjectArray(json, key, values);
    }

    public static void putObjectIfNotNull(JSONObject json, String key, Object value) {
        JsonUtils.putObjectIfNotNull(json, key, value);
    }

    public static String toHexString(byte[] bytes) {
        // Null input yields an empty string rather than an exception.
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // Masking with 15 undoes sign extension: byte -1 gives (b >> 4) & 15 = 15 and b & 15 = 15,
        // so "FF". Byte 0x3A gives "3A".
        for (byte b : bytes) sb.append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
        return sb.toString();
    }
}
