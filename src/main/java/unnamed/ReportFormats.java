package unnamed;

import org.json.JSONException;

import java.util.HashMap;

/** How reports are written: file names of the known image types, and the metadata as text. */
public final class ReportFormats {
    public static final HashMap imageTypeNames = new HashMap();

    static {
        imageTypeNames.put(201, "portrait");
        imageTypeNames.put(202, "fingerprint");
        imageTypeNames.put(207, "document");
    }

    private ReportFormats() {
    }

    /** The metadata as JSON text, indented when pretty, followed by the scan state. */
    public static CharSequence format(JsonReport report, boolean pretty) throws JSONException {
        StringBuilder text = new StringBuilder(pretty ? report.json.toString(2) : report.json.toString());
        if (report.state != null) {
            text.append('\n').append(report.state);
        }
        return text;
    }
}
