package unnamed;

import org.json.JSONObject;

/** The liveness service: posts to its url; it reports failures by HTTP status, not in its JSON. */
public class ApiBase extends HttpServiceRequest {
    public ApiBase(String serviceUrl, ImageConfig httpClient) {
        super(serviceUrl, httpClient);
    }

    @Override
    public com.ralnevio.facesdk.api.FaceApiException parseJsonError(JSONObject jsonObject) {
        return null;
    }
}
