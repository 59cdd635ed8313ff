/*
 * Callback that receives the data of a finished HTTP request and response.
 */
package unnamed;

import com.ralnevio.common.http.RequestResponseData;

public interface RequestResponseCallback {
    void onResponse(RequestResponseData requestResponseData);
}
