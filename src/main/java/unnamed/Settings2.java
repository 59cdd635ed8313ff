package unnamed;

/**
 * The image quality checks the reader runs on a capture, as the image quality screen edits them; the reader's
 * {@link ImageQaParams} is one, so what the screen sets goes into the request.
 */
public class Settings2 {
    public Boolean focusCheck;
    public Boolean glaresCheck;
    public Boolean colornessCheck;
    public Integer dpiThreshold;
    public Integer angleThreshold;
    public Integer documentPositionIndent;
    public int[] bitIndices;
    public Boolean defaultFlagA;
    public Boolean defaultFlagB;
}
