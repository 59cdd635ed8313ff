package unnamed;

/** The liveness service's client at the face API url that the settings give. */
public class HttpClientBase extends ApiBase {
    public HttpClientBase() {
        super(ApiConfig.getInstance().serviceUrl, null);
    }
}
