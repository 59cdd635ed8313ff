package unnamed;

/** The on-device face detector's options: modes, tracking, prominent face only, smallest face. */
public class FaceDetectorOptions {
    public final int kind;
    public int mode;
    public int landmarkMode;
    public int classificationMode;
    public boolean tracking;
    public boolean prominentOnly;
    public float minFaceSize;

    public FaceDetectorOptions(int kind) {
        this.kind = kind;
    }
}
