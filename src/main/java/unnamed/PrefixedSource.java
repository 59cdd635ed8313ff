package unnamed;

import com.ralnevio.facesdk.exception.MatchFacesException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends a face request to the face service at serviceUrl and turns its answer into a
 * DatabaseInfo, the same way CoreCommandProcessor does for the core. The service reports
 * failures by HTTP status, not in its JSON.
 */
public final class PrefixedSource extends HttpServiceRequest implements Processor {
    public final int kind;

    public PrefixedSource(String serviceUrl, ImageConfig httpClient, int kind) {
        super(serviceUrl, httpClient);
        this.kind = kind;
    }

    @Override
    public com.ralnevio.facesdk.api.FaceApiException parseJsonError(JSONObject jsonObject) {
        return null;
    }

    @Override
    public DatabaseInfo process(Input input, ParcelableIndex index) {
        String params;
        try {
            params = DialogFactory.buildMatchFacesRequest(input, index);
        } catch (MatchFacesException e) {
            DatabaseInfo output = new DatabaseInfo(10);
            output.exception = e;
            return output;
        }
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/json");
        DatabaseInfo output = post(serviceUrl, headers, params.getBytes(StandardCharsets.UTF_8));
        return SdkUtils.parseResponse(input, output);
    }
}
