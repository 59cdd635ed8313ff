package unnamed;

/** Recognition parameters of one camera frame. */
public class ImageParamsTask extends ResultCallback2 {
    public ImageParamsTask(ImageParams imageParams, ProcessParams processParams, int mode) {
        super(imageParams, processParams, mode);
    }
}
