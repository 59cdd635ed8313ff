/*
 * Builds a CertificateInfo from one JSON object, and a null object gives null. Issuer and subject
 * go through DatabaseInfo.fromJson, and validity is assembled from its NotAfter and NotBefore
 * objects. The algorithm names and type are copied into fields, along with notifications readable
 * as numbers and object-valued extensions. Missing keys never throw, since every read uses the opt
 * accessors.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CertificateInfo {
    public DatabaseInfo issuer;
    public DatabaseInfo subject;
    public DatabaseInfo validity;
    public String signatureAlgorithm;
    public String subjectPkAlgorithm;
    public int type;
    public ArrayList<Long> notifications;
    public ArrayList<DataSlot> extensions;

    public static CertificateInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        } else {
            CertificateInfo o = new CertificateInfo();
            // Both lists are created before any parsing, so they are empty rather than null when
            // the arrays are absent.
            o.extensions = new ArrayList();
            o.notifications = new ArrayList();
            ResultPayload.fromJson(jsonObject.optJSONObject("FileName"));

            o.issuer = DatabaseInfo.fromJson(jsonObject.optJSONObject("Issuer"));
            o.subject = DatabaseInfo.fromJson(jsonObject.optJSONObject("Subject"));
            JSONObject validityJsonObj = jsonObject.optJSONObject("Validity");
            DatabaseInfo validityInfo;

            // A missing or non-object Validity value leaves validity null instead of an empty
            // DatabaseInfo.
            if (validityJsonObj != null) {
                DatabaseInfo info;
                info = new DatabaseInfo(16, false);
                info.notAfter = ResultPayload.fromJson(validityJsonObj.optJSONObject("NotAfter"));
                info.notBefore = ResultPayload.fromJson(validityJsonObj.optJSONObject("NotBefore"));

                validityInfo = info;
            } else {
                validityInfo = null;
            }

            o.validity = validityInfo;
            jsonObject.optInt("Origin");
            jsonObject.optLong("PA_Status");
            jsonObject.optString("SerialNumber");
            // optString yields an empty string when a key is absent, and optInt below yields 0.
            o.signatureAlgorithm = jsonObject.optString("SignatureAlgorithm");
            o.subjectPkAlgorithm = jsonObject.optString("SubjectPKAlgorithm");
            o.type = jsonObject.optInt("Type");
            jsonObject.optInt("Version");
            JSONArray jsonArray = jsonObject.optJSONArray("Notifications");
            if (jsonArray != null) {
                int count = jsonArray.length();

                for (int i = 0; i < count; ++i) {
                    // -100500 标记无法读取的条目
                    long notification = jsonArray.optLong(i, -100500L);
                    if (notification != -100500L) {
                        o.notifications.add(Long.valueOf(notification));
                    }
                }
            }

            jsonArray = jsonObject.optJSONArray("Extensions");
            if (jsonArray != null) {
                int index = 0;
                int len = jsonArray.length();

                for (; index < len; ++index) {
                    // Non-object entries come back null and are dropped, so [{..}, 5, {..}] adds
                    // two DataSlots.
                    JSONObject extensionJsonObj = jsonArray.optJSONObject(index);
                    DataSlot extension;
                    if (extensionJsonObj != null) {
                        extension = new DataSlot(24);
                        extensionJsonObj.optString("Data");
                        extensionJsonObj.optString("Type");

                    } else {
                        extension = null;
                    }

                    if (extension != null) {
                        o.extensions.add(extension);
                    }
                }
            }

            return o;
        }
    }
}
