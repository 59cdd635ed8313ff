package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/** Base of the face service's objects: the id and creation time every one of them carries. */
public class BaseObject {
    public String id;
    public Date createdAt;

    public static void readBaseFields(BaseObject target, JSONObject json) {
        target.id = json.optString("id", null);
        String created = json.optString("createdAt", "");
        if (!created.trim().isEmpty()) {
            try {
                target.createdAt = parseDate(created);
            } catch (ParseException ignored) {
                // An unreadable date leaves createdAt unset.
            }
        }
    }

    /** An ISO 8601 UTC time such as 2024-05-01T10:00:00, fractions and zone suffix ignored. */
    public static Date parseDate(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text);
    }
}
