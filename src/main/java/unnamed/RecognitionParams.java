package unnamed;

/** What one recognition runs with: the image's parameters, the process params and a mode. */
public class RecognitionParams {
    public final ImageParams imageParams;
    public final ProcessParams processParams;
    public final int mode;

    public RecognitionParams(ImageParams imageParams, ProcessParams processParams, int mode) {
        this.imageParams = imageParams;
        this.processParams = processParams;
        this.mode = mode;
    }
}
