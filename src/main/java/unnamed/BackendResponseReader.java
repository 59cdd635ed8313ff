package unnamed;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** The transport backend's answer: how long to wait before the next request. */
public class BackendResponseReader {
    public final long waitMillis;

    public BackendResponseReader(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    /** Reads {"nextRequestWaitMillis": n} (a number or a numeric string); 0 when absent. */
    public static BackendResponseReader parse(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line);
        }
        try {
            JSONObject json = new JSONObject(text.toString());
            return new BackendResponseReader(Long.parseLong(json.optString("nextRequestWaitMillis", "0")));
        } catch (JSONException | NumberFormatException e) {
            throw new IOException("Invalid backend response", e);
        }
    }
}
