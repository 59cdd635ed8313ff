/*
 * Runs one liveness video upload by building a VideoUploadTask from the uploader's service and
 * this task's fields and running it at once on the calling thread.
 */
package unnamed;

import java.io.File;

/** Uploads one liveness video through the uploader's service; the upload itself is VideoUploadTask's. */
public class UploadVideoTask implements Runnable {
    public final LivenessUploader uploader;
    public final File videoFile;
    public final int stopReason;
    public final boolean withPrefix;
    public final String transactionId;
    public final String requestId;
    public final int tryId;

    public UploadVideoTask(LivenessUploader uploader, File videoFile, int stopReason, boolean withPrefix, String transactionId,
                           String requestId, int tryId) {
        this.uploader = uploader;
        this.videoFile = videoFile;
        this.stopReason = stopReason;
        this.withPrefix = withPrefix;
        this.transactionId = transactionId;
        this.requestId = requestId;
        this.tryId = tryId;
    }

    @Override
    public void run() {
        // The uploader's service must be an ApiBase, or this cast fails; every field is passed
        // through unchanged.
        new VideoUploadTask((ApiBase) uploader.service, videoFile, stopReason, withPrefix, transactionId, requestId, tryId).run();
    }
}
