package unnamed;

/** The encoding-finished callback of a face capture's video; DecodeTask's second shape. */
public final class EncodeTask extends DecodeTask {
    public EncodeTask(BaseCaptureActivity activity, VideoEncoder encoder, int index, String sessionId) {
        super(activity, encoder, index, sessionId);
    }
}
