package unnamed;

/** A face service client that sends its calls over HTTP to the service url. */
public class HttpApiClient extends ApiClient {
    public final String serviceUrl;

    public HttpApiClient(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
