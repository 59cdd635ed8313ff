package unnamed;

/** A face found in an image, by its index there. */
public class FaceDetection {
    public final int faceIndex;

    public FaceDetection(int faceIndex) {
        this.faceIndex = faceIndex;
    }
}
