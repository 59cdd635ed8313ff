/*
 * Holds a Detection, a Frame and an int index in final fields set once by the constructor.
 */
package unnamed;

public final class CaptureBundle {
    public final Detection detection;
    public final Frame frame;
    public final int index;

    public CaptureBundle(Detection detection, Frame frame, int index) {
        this.detection = detection;
        this.frame = frame;
        this.index = index;
    }
}
