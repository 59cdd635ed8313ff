package unnamed;

/** An HTTP request as the service calls describe it: the url and the method. */
public class HttpRequestSpec extends HttpConnection {
    public HttpRequestSpec(String url, String method) {
        super(url, method);
    }
}
