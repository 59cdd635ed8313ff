package unnamed;

/** Recognition parameters under the name the processing calls use. */
public class ResultCallback2 extends RecognitionParams {
    public ResultCallback2(ImageParams imageParams, ProcessParams processParams, int mode) {
        super(imageParams, processParams, mode);
    }
}
