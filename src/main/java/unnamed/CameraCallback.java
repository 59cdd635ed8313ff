/*
 * Holds one capture scenario's settings in plain mutable fields; only enabled starts true, and the
 * Integer sizes stay null until set.
 */
package unnamed;

/** A capture scenario as the camera screen runs it. */
public class CameraCallback {
    public String name;
    public String kind;
    public String scenario;
    public boolean enabled = true;
    public boolean highlight;
    public boolean supportsBarcodes;
    public boolean singlePage;
    public boolean timedCapture;
    public boolean detectDocument;
    public int rotationLock;
    public double offsetX;
    public double offsetY;
    public Integer defaultWidth;
    public Integer defaultHeight;
}
