/*
 * Collects org.json helpers that write keys without checked exceptions and read keys with JSON
 * null treated like a missing key, plus converters for work input bytes and for flows; instances
 * serve as callbacks whose default methods do nothing. The scalar read helpers start from isNull,
 * which is true both for an absent key and for JSONObject.NULL. serialize and deserialize must
 * stay in step, since one reads the count, keys and values in the order the other writes them.
 */
package unnamed;

import android.graphics.Typeface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static JSON helpers (a JSON null counts as absent; put errors are dropped), and the base of the
 * callbacks that the transceiver, the font loader and the RFID reader hand to their users: each
 * subclass overrides the methods it answers.
 */
public class JsonUtils {

    /**
     * Default no-op: a subclass answers only the callbacks it needs, and calls to the rest are
     * ignored.
     */
    public void handle(TransceiverEvent event) {
    }

    public void reportFailure(int reason) {
    }

    public void reportSuccess(Typeface typeface, boolean cached) {
    }

    public void onFailed(Throwable error) {
    }

    public void onLoaded(EmojiMetadata metadata) {
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            // org.json refuses, for example, a NaN or infinite double; such a value leaves the
            // object unchanged.
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putTrue(JSONObject json, String key) {
        put(json, key, Boolean.TRUE);
    }

    public static void putObjectIfNotNull(JSONObject json, String key, Object value) {
        // Skipping null matters because org.json treats put with null as removing the key, so an
        // earlier value is kept.
        if (value != null) {
            put(json, key, value);
        }
    }

    public static void putIntArray(JSONObject json, String key, int[] values) {
        if (values != null) {
            JSONArray array = new JSONArray();
            for (int value : values) array.put(value);
            put(json, key, array);
        }
    }

    public static void putObjectArray(JSONObject json, String key, Object[] values) {
        if (values != null) {
            JSONArray array = new JSONArray();
            for (Object value : values) array.put(value);
            put(json, key, array);
        }
    }

    public static Object optValue(JSONObject json, String key) {
        // Example: for {"a":null} both optValue(json, "a") and optValue(json, "b") give null.
        return json.isNull(key) ? null : json.opt(key);
    }

    public static Boolean getBooleanOrNull(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optBoolean(key);
    }

    public static Integer getIntOrNull(JSONObject json, String key) {
        // A present value that is not numeric gives 0, not null; a numeric string such as "7"
        // gives 7.
        return json.isNull(key) ? null : json.optInt(key);
    }

    public static Double getDoubleOrNull(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optDouble(key);
    }

    public static int[] getIntArray(JSONObject json, String key) {
        // A missing or non-array key gives null; an element that is not a number becomes 0.
        JSONArray array = json.optJSONArray(key);
        if (array == null) return null;
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) values[i] = array.optInt(i);
        return values;
    }

    public static String[] getStringArray(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) return null;
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) values[i] = array.optString(i);
        return values;
    }

    /** Sets DG1..DG14 from the keys isDG1..isDG14; a missing key keeps the flag. */
    public static void readDataGroups(FlagSet flags, JSONObject json) {
        flags.dg1Present = optFlag(json, 1, flags.dg1Present);
        flags.dg2Present = optFlag(json, 2, flags.dg2Present);
        flags.dg3Present = optFlag(json, 3, flags.dg3Present);
        flags.dg4Present = optFlag(json, 4, flags.dg4Present);
        flags.dg5Present = optFlag(json, 5, flags.dg5Present);
        flags.dg6Present = optFlag(json, 6, flags.dg6Present);
        flags.dg7Present = optFlag(json, 7, flags.dg7Present);
        flags.dg8Present = optFlag(json, 8, flags.dg8Present);
        flags.dg9Present = optFlag(json, 9, flags.dg9Present);
        flags.dg10Present = optFlag(json, 10, flags.dg10Present);
        flags.dg11Present = optFlag(json, 11, flags.dg11Present);
        flags.dg12Present = optFlag(json, 12, flags.dg12Present);
        flags.dg13Present = optFlag(json, 13, flags.dg13Present);
        flags.dg14Present = optFlag(json, 14, flags.dg14Present);
    }

    private static boolean optFlag(JSONObject json, int group, boolean current) {
        // The value must be a JSON boolean or absent: {"isDG3":true} sets the third flag, while a
        // string such as "true" fails the cast.
        Boolean value = (Boolean) optValue(json, "isDG" + group);
        return value != null ? value : current;
    }

    public static long clamp(long value, long min, long max) {
        // Example: clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0; with min above max, values
        // below min give min and all others give max.
        return value < min ? min : Math.min(value, max);
    }

    /** Names the face core's commands in the log; command 7 is the face match. */
    public static String commandName(int command) {
        return command == 7 ? "MatchFaces" : "Command " + command;
    }

    public static IdSet normalize(IdSet ids) {
        return ids;
    }

    /** The work input's values in their stored form; more than 10240 bytes is refused. */
    public static byte[] serialize(ReportData data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Layout: the entry count, then each key in modified UTF-8 followed by its value;
            // values must be Serializable, or the IOException becomes IllegalStateException.
            out.writeInt(data.values.size());
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) data.values).entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeObject(entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The size is read only after the try block closes the stream, which flushes buffered
        // data, so the limit covers every written byte, stream header included.
        if (bytes.size() > 10240) {
            throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
        }
        return bytes.toByteArray();
    }

    /** The work input that serialize stored. */
    public static ReportData deserialize(byte[] stored) {
        // A LinkedHashMap keeps the entries in the order serialize wrote them; a repeated key
        // keeps its last value.
        LinkedHashMap values = new LinkedHashMap();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(stored))) {
            // The count written first bounds the loop; a count of 0 yields an empty input.
            for (int i = in.readInt(); i > 0; i--) {
                values.put(in.readUTF(), in.readObject());
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return new ReportData(values);
    }

    /** The flow with the given buffer capacity (-1 conflates), fused into a channel flow. */
    public static FlowCollector toFlowWithBuffer(FlowCollector flow, int capacity) {
        if (flow instanceof BaseChannelFlow) {
            BaseChannelFlow channelFlow = (BaseChannelFlow) flow;
            // An existing channel flow is rebuilt with its own context and overflow policy,
            // changing only the capacity, instead of being wrapped again.
            return channelFlow.create(channelFlow.context, capacity, channelFlow.onBufferOverflow);
        }
        // Any other flow is wrapped in a collecting operator on Dispatchers.EMPTY with the
        // requested capacity.
        return new CollectOperator(flow, Dispatchers.EMPTY, capacity, null);
    }
}
