package unnamed;

/** A shared buffer that sources fill; its size is fixed at creation and it serves as their lock. */
public class ImageConfig {
    public final byte[] data;

    public ImageConfig(int size) {
        this.data = new byte[size];
    }

    /** Sends the request with the headers and body; the map holds "statusCode" and "response". */
    public static java.util.HashMap execute(HttpConnection request, java.util.Map headers, byte[] body) {
        request.setHeaders(headers);
        request.writeBody(body);
        java.util.HashMap<String, Object> result = new java.util.HashMap<>();
        try {
            result.put("statusCode", request.getConnection().getResponseCode());
        } catch (java.io.IOException e) {
            throw new com.ralnevio.common.http.HttpRequestBuilder.HttpRequestException(e);
        }
        result.put("response", HttpConnection.readResponse(request));
        return result;
    }
}
