/*
 * Wraps one HttpURLConnection: the constructor creates it and sets the method, then headers and an
 * optional body are written, and reading the response code or body sends the request. Each
 * IOException met here is rethrown as the unchecked HttpRequestException.
 */
package unnamed;

import com.ralnevio.common.http.HttpRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** One HTTP request over HttpURLConnection; I/O failures come out as HttpRequestException. */
public class HttpConnection {
    public final HttpURLConnection connection;

    public HttpConnection(String url, String method) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // An unknown method name throws ProtocolException, an IOException, so it is wrapped
            // like a bad URL.
            connection.setRequestMethod(method);
        } catch (IOException e) {
            throw new HttpRequestBuilder.HttpRequestException(e);
        }
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public void setHeaders(Map headers) {
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // null; each call replaces an earlier header of the same name.
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
    }

    public void writeBody(byte[] body) {
        if (body == null) {
            return;
        }
        // Output must be enabled before getOutputStream; try-with-resources closes the stream,
        // which ends the body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        } catch (IOException e) {
            throw new HttpRequestBuilder.HttpRequestException(e);
        }
    }

    /** The response body (the error body for a failure status) in the default charset. */
    public static String readResponse(HttpConnection request) {
        return new String(readBody(request.connection));
    }

    /** The response body (the error body for a failure status) as bytes. */
    public static byte[] readBody(HttpURLConnection connection) {
        try {
            // getResponseCode sends the request if it has not gone yet; from status 400 up the
            // body is on the error stream, which can be null, giving an empty array.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) != -1; ) {
                        body.write(chunk, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return body.toByteArray();
        } catch (IOException e) {
            throw new HttpRequestBuilder.HttpRequestException(e);
        }
    }
}
