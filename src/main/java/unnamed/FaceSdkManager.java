package unnamed;

/**
 * The face SDK's settings as the settings screen edits them: the face API service URL. A changed
 * URL goes to the face SDK's configuration at once.
 */
public class FaceSdkManager {
    /** The built-in service address, which the settings show as an empty field. */
    public static final String DEFAULT_URL = "https://faceapi.vendor.example";

    public String url = DEFAULT_URL;

    /** Sets the service URL; an empty one restores the built-in address. */
    public void update(String serviceUrl) {
        url = serviceUrl == null || serviceUrl.trim().isEmpty() ? DEFAULT_URL : serviceUrl.trim();
        ApiConfig.getInstance().serviceUrl = url;
    }
}
