/*
 * Holds the image quality checks of the process params: kind is fixed when it is made, while the
 * threshold, the moire flag and the untyped check settings stay null until a caller assigns them.
 */
package unnamed;

/** The image quality checks of the process params. */
public class ImageQaParams extends Settings2 {
    public final int kind;
    public Double brightnessThreshold;
    public Boolean moireCheck;
    public Object occlusionCheck;
    public Object occlusionCheckParams;
    public Object glaresCheckParams;
    public Object expectedPass;
    public Object checkTypes;

    public ImageQaParams(int kind) {
        this.kind = kind;
    }
}
