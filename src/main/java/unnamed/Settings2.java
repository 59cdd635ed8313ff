package unnamed;

/** The image quality checks the reader runs on a capture. */
public final class Settings2 {
    public Boolean focusCheck;
    public Boolean glaresCheck;
    public Boolean colorCheck;
    public Integer dpiThreshold;
    public Integer angleThreshold;
    public Integer documentPositionIndent;
    public int[] bitIndices;
    public Boolean defaultFlagA;
    public Boolean defaultFlagB;
}
