package unnamed;

/** A face service client that sends its calls over HTTP to the service url: the live client under the results' name. */
public class HttpApiClient extends PrefixedSourceFactory {
    public HttpApiClient(String serviceUrl) {
        super(serviceUrl);
    }
}
