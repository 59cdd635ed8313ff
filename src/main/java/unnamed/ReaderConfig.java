/*
 * Serializes the scenario by reflection. fields collects the public, non-static, non-final fields
 * of the class and its superclasses. write turns each non-null value into a JSON entry: plain
 * types as they are, an ArrayList as an array, anything else recursively as an object. read sets
 * fields back only from the keys present, so a partial JSON keeps the defaults of every other
 * field.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RFID scenario: what to read from the chip and how. It goes to the core and to the
 * preferences as JSON with one key per public field (nested objects for the data group sets), and
 * loadFromJson/fromJson read the same form back.
 */
public class ReaderConfig {
    public boolean autoSettings = true;
    public String mrz = "";
    public String accessKey = "";
    public int accessKeyType;
    public int passwordType = 1;
    public String password = "";
    public int pacePasswordType;
    public int authProcType = 1;
    public int baseSMProcedure = 1;
    public int baseSmProcedure = 1;
    public int profilerType = 1;
    public String documentType = "";
    /**
     * licenseKey, scenario and rfidEnabled start as null and are left out of the JSON until they
     * are set.
     */
    public String licenseKey;
    public String scenario;
    public Boolean rfidEnabled;
    public int status;
    public boolean readEPassport = true;
    public boolean readEId;
    public boolean readEDL;
    public boolean readEDl;
    public boolean passiveAuth = true;
    public boolean skipAa;
    public boolean dsCertPriority;
    public boolean useCscaCert;
    public boolean trustPkdCert = true;
    public boolean strictIsoProtocol;
    public boolean isReadEPassport = true;
    public boolean isReadEID;
    public boolean isReadEDL;
    public boolean isPassiveAuth = true;
    public boolean isSkipAA;
    public boolean isPkdDSCertPriority;
    public boolean isPkdUseExternalCSCA;
    public boolean isTrustedPKD = true;
    public boolean isStrictProcessing;
    /**
     * These nested objects are not plain, so write recurses into their own public fields and read
     * fills them in place.
     */
    public DocumentFlags ePassportDataGroups = DocumentFlags.createDefaults();
    public DocumentFlags eIDDataGroups = DocumentFlags.createDefaults();
    public DocumentFlags eDLDataGroups = DocumentFlags.createDefaults();
    /** The ePassport, eID and eDL data group switches by their short names. */
    public Flags d0 = new Flags();
    public Flags e0 = new Flags();
    public Flags f0 = new Flags();
    /**
     * An Object field counts as plain, so write puts its value as it is, but read matches none of
     * its branches for it and the field keeps its current value.
     */
    public Object m0;
    public boolean w;
    public boolean x;
    public String rfidFilter = "";
    public String rfidSelection = "";

    /** One switch per data group, in order. */
    public static final class Flags {
        /**
         * 21 switches: the first fourteen (a to n) default on, and o to u default off.
         */
        public boolean a = true, b = true, c = true, d = true, e = true, f = true, g = true, h = true, i = true,
                j = true, k_2 = true, l = true, m = true, n = true, o, p, q, r, s, t, u;
    }

    public JSONObject toJson() {
        try {
            return write(this);
        } catch (JSONException | IllegalAccessException e) {
            // Checked JSON and reflection failures are rethrown unchecked, so none of the string
            // methods declares an exception.
            throw new IllegalStateException(e);
        }
    }

    public String toJsonString() {
        return toJson().toString();
    }

    /**
     * getRfidScenario, d, buildRequestJson and toJsonString all return the same text, and
     * toOptionsJson returns the same content as an object.
     */
    public String getRfidScenario() {
        return toJsonString();
    }

    public String d() {
        return toJsonString();
    }

    /** The scenario as the core takes it in a request. */
    public String buildRequestJson() {
        return toJsonString();
    }

    public JSONObject toOptionsJson() {
        return toJson();
    }

    public void fromJson(JSONObject json) {
        try {
            read(this, json);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void loadFromJson(String json) {
        // Null or empty text is ignored and the current settings are kept.
        if (json == null || json.isEmpty()) return;
        try {
            fromJson(new JSONObject(json));
        } catch (JSONException ignored) {
            // Unreadable text leaves the scenario as it is.
        }
    }

    private static JSONObject write(Object target) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : fields(target)) {
            // Only public fields are listed, so get works without setAccessible.
            Object value = field.get(target);
            // A null value is skipped, so its key is absent and a later read leaves that field
            // alone.
            if (value == null) continue;
            // The ArrayList check comes first: a list is not plain and would otherwise be written
            // as a nested object.
            if (value instanceof ArrayList) {
                json.put(field.getName(), new JSONArray((ArrayList) value));
            } else if (isPlain(field.getType())) {
                json.put(field.getName(), value);
            } else {
                json.put(field.getName(), write(value));
            }
        }
        return json;
    }

    private static void read(Object target, JSONObject json) throws IllegalAccessException, InstantiationException {
        for (Field field : fields(target)) {
            String name = field.getName();
            if (!json.has(name)) continue;
            Class type = field.getType();
            Object value = json.opt(name);
            // The field's type picks the conversion, not the JSON value: optBoolean and optInt
            // coerce, so "true" gives true and "2" gives 2, and a value they cannot convert gives
            // false or 0.
            if (type == boolean.class || type == Boolean.class) {
                field.set(target, json.optBoolean(name));
            } else if (type == int.class || type == Integer.class) {
                field.set(target, json.optInt(name));
            } else if (type == String.class) {
                // An explicit JSON null becomes a Java null; any other value is stored as its
                // string form, e.g. 5 becomes "5".
                field.set(target, json.isNull(name) ? null : json.optString(name));
            } else if (type == ArrayList.class && value instanceof JSONArray) {
                ArrayList list = new ArrayList();
                for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(((JSONArray) value).opt(i));
                field.set(target, list);
            } else if (value instanceof JSONObject && !isPlain(type) && type != Object.class) {
                Object nested = field.get(target);
                if (nested == null) {
                    nested = type.newInstance();
                    field.set(target, nested);
                }
                read(nested, (JSONObject) value);
            }
        }
    }

    private static boolean isPlain(Class type) {
        // Object counts as plain, so write puts such a value without recursing into it.
        return type.isPrimitive() || type == String.class || type == Boolean.class || type == Integer.class || type == Object.class;
    }

    private static ArrayList<Field> fields(Object target) {
        ArrayList<Field> result = new ArrayList<>();
        // Superclass fields are included, and the walk stops at Object.
        for (Class c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Final fields are skipped because read could not set them, and static fields
                // belong to the class, not to the scenario.
                if (Modifier.isPublic(mod) && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)) result.add(field);
            }
        }
        return result;
    }
}
