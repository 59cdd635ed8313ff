package unnamed;

/** Which authenticity liveness checks to run; null leaves the core's default. */
public class LivenessParams {
    public Boolean checkOVI;
    public Boolean checkMLI;
    public Boolean checkHolo;
    public Boolean checkED;
    public Boolean checkBlackAndWhiteCopy;
    public Boolean checkDynaprint;
    public Boolean checkGeometry;
    public Boolean checkBarcodeBackground;
}
