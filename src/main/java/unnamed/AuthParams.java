/*
 * A plain holder of authenticity-check switches that callers set and other code reads. Each switch
 * is a nullable Boolean, so it has three states, and two extra fields carry the parameters of the
 * liveness and properties checks.
 */
package unnamed;

/** Which authenticity checks the process params ask for (null: the core decides). */
public class AuthParams {
    public Boolean checkUVLuminiscence;
    public Boolean checkIRB900;
    public Boolean checkImagePatterns;
    public Boolean checkFibers;
    public Boolean checkExtMRZ;
    public Boolean checkExtOCR;
    public Boolean checkAxial;
    public Boolean checkBarcodeFormat;
    public Boolean checkIRVisibility;
    public Boolean checkIPI;
    public Boolean checkPhotoEmbedding;
    public Boolean checkPhotoComparison;
    public Boolean checkLetterScreen;
    public Boolean checkSecurityText;
    public Boolean checkProperties;
    public Boolean checkLiveness;
    public LivenessParams livenessParams;
    public ImageList propertiesParams;
}
