/*
 * Sends POST requests through ImageConfig and turns each outcome into a DatabaseInfo carrying the
 * response text, the status code and a FaceApiException or null. post checks the INTERNET
 * permission, executes the request and hands the status and body to parseResponse. parseResponse
 * maps them to error codes and passes JSON bodies to the subclass's parseJsonError, then to
 * parseException.
 */
package unnamed;

import com.ralnevio.common.http.HttpRequestBuilder;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class HttpServiceRequest extends RegulaUtils {
    public final ImageConfig httpClient;
    public final String serviceUrl;

    public HttpServiceRequest(String serviceUrl, ImageConfig httpClient) {
        this.serviceUrl = serviceUrl;
        this.httpClient = httpClient;
    }

    public abstract com.ralnevio.facesdk.api.FaceApiException parseJsonError(JSONObject jsonObject);

    public final DatabaseInfo post(String url, HashMap headers, byte[] data) {
        // Without the permission no request is attempted; the result carries 18 and error code 6.
        if (!FieldCopier.hasPermission(BuildFlags.getContext(), "android.permission.INTERNET")) {
            return new DatabaseInfo(18, null, new com.ralnevio.facesdk.api.FaceApiException(6, "Permission denied (missing INTERNET permission?)"));
        }
        String result = null;
        int statusCode = 0;
        com.ralnevio.facesdk.api.FaceApiException error = null;

        try {
            HashMap response = ImageConfig.execute(new HttpRequestSpec(url, "POST"), headers, data);

            // A completed exchange puts statusCode and response in the map. A map without
            // statusCode is rethrown as HttpRequestException, so it is logged and handled like a
            // transport failure.
            if (response.containsKey("statusCode")) {
                statusCode = (Integer) response.get("statusCode");
                result = (String) response.get("response");
                error = this.parseResponse(statusCode, result);
            } else {
                throw new HttpRequestBuilder.HttpRequestException(new IOException("Invalid response"));
            }
        } catch (HttpRequestBuilder.HttpRequestException e) {
            ((LogWriter) AppContext.getInstance().logger).logException(e);
            ((LogWriter) AppContext.getInstance().logger).logError("Http error from URL: POST " + url + " is " + e.getMessage());
            // The cause is kept on the error. Other exceptions are logged and also give error 5
            // with the cause kept, alongside whatever result and status were read.
            error = new com.ralnevio.facesdk.api.FaceApiException(5, e.getMessage());
            error.cause = e;
        } catch (Exception e) {
            ((LogWriter) AppContext.getInstance().logger).logException(e);
            error = new com.ralnevio.facesdk.api.FaceApiException(5, e.getMessage());
            error.cause = e;
        }

        // If the request failed before a status was read, result stays null and statusCode stays
        // 0.
        return new DatabaseInfo(result, error, statusCode);
    }

    public final com.ralnevio.facesdk.api.FaceApiException parseResponse(int statusCode, String responseString) {
        // Error codes: 3 for an empty body unless the status is 204, 4 for any status other than
        // 200, 201, 204 and 400, and 1 for a body that is not JSON. For example, status 500 with
        // body "x" gives code 4 with message "x". Status 204 returns null even when it has a body.
        if ((responseString == null || responseString.isEmpty()) && statusCode != 204) {
            return new com.ralnevio.facesdk.api.FaceApiException(3, "Empty service response");
        } else if (statusCode != 200 && statusCode != 201 && statusCode != 400) {
            return statusCode != 204 ? new com.ralnevio.facesdk.api.FaceApiException(4, responseString) : null;
        } else {
            JSONObject jsonResponse;

            try {
                jsonResponse = new JSONObject(responseString);
            } catch (Exception e) {
                ((LogWriter) AppContext.getInstance().logger).logFailure(e);
                return new com.ralnevio.facesdk.api.FaceApiException(1, e.getMessage());
            }

            // A 400 body is parsed like a success. The subclass's error wins; otherwise a non-null
            // parseException result is wrapped as code 2. Null from both means success.
            com.ralnevio.facesdk.api.FaceApiException error = this.parseJsonError(jsonResponse);
            if (error != null) {
                return error;
            } else {
                Exception e = this.parseException(jsonResponse);
                if (e != null) {
                    error = new com.ralnevio.facesdk.api.FaceApiException(2, e.getMessage());
                    error.cause = e;
                    return error;
                } else {
                    return null;
                }
            }
        }
    }
}
