package unnamed;

/** The image quality checks of the process params; the screens read some under their "is" names. */
public class ImageQaParams extends Settings2 {
    public final int kind;
    public Integer positionIndent;
    public Double brightnessThreshold;
    public Boolean moireCheck;
    public Boolean isFocusCheck;
    public Boolean isColornessCheck;
    public Object occlusionCheck;
    public Object occlusionCheckParams;
    public Object glaresCheckParams;
    public Object expectedPass;
    public Object checkTypes;

    public ImageQaParams(int kind) {
        this.kind = kind;
    }
}
