package unnamed;

/**
 * The face service address as the advanced settings edit it: the face view model's, which stores it as
 * "faceServiceUrl" and hands it to the face SDK's configuration at once.
 */
public class FaceSdkManager {
    public final VerificationViewModel model;
    /** The stored address; none shows as an empty field. */
    public String url;

    public FaceSdkManager(VerificationViewModel model) {
        this.model = model;
        url = model.getPreferences().getString("faceServiceUrl", null);
    }

    /** Stores and applies the address; an empty one stores none, and the face SDK uses its own. */
    public void update(String serviceUrl) {
        model.setServiceUrl(serviceUrl);
        url = model.getPreferences().getString("faceServiceUrl", null);
    }
}
