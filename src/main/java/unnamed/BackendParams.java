/*
 * A plain holder of backend settings in public fields. The string constructor stores the same URL
 * in both serviceUrl and url, and the no-argument constructor leaves everything unset.
 */
package unnamed;

import java.util.Map;

/** Backend processing settings: the service, its timeouts and headers, and what it verifies. */
public class BackendParams {
    public Object serviceUrl;
    public String url;
    public double timeoutConnection;
    public Boolean rfidServerSideChipVerification;
    public Boolean mDLVerification;
    public Map httpHeaders;
    public Boolean enable;
    public Boolean finalize;
    public Boolean recordingVideo;
    /**
     * The only field with an initial value; the nullable Boolean fields stay null until set.
     */
    public boolean showHiddenFeatures = true;
    public String customParams;
    public Boolean uploadEnabled;
    public Boolean overrideValue;

    public BackendParams() {
    }

    public BackendParams(String url) {
        this.serviceUrl = url;
        this.url = url;
    }
}
