/*
 * Uploads a recorded liveness video to the owner's service, then logs the outcome and deletes the
 * file; it does nothing if the file is absent. The upload's tag is built from the stop reason
 * code, with an optional "liveness_" prefix. The endpoint is chosen by whether a transaction id is
 * present. The request goes out through the owner's post call.
 */
package unnamed;

import com.ralnevio.facesdk.api.FaceApiException;
import java.io.File;
import java.util.HashMap;

public final class VideoUploadTask implements Runnable {
   public final ApiBase owner;
   public final File videoFile;
   public final int stopReason;
   public final boolean withPrefix;
   public final String transactionId;
   public final String requestId;
   public final int tryId;

   public VideoUploadTask(ApiBase owner, File videoFile, int stopReason, boolean withPrefix, String transactionId, String requestId, int tryId) {
      this.owner = owner;
      this.videoFile = videoFile;
      this.stopReason = stopReason;
      this.withPrefix = withPrefix;
      this.transactionId = transactionId;
      this.requestId = requestId;
      this.tryId = tryId;
   }

   @Override
   public final void run() {
      HttpServiceRequest service = this.owner;
      File videoFile = this.videoFile;
      int stopReason = this.stopReason;
      boolean withPrefix = this.withPrefix;
      // When the file is missing, nothing is sent, logged or deleted.
      if (videoFile.exists()) {
         // Maps the stop reason code to the tag sent with the upload
         String reason;
         // Codes 0 to 3 give default, aborted, timeout and inactive; any other code, such as 7,
         // gives unknown.
         if (stopReason == 3) {
            reason = "inactive";
         } else if (stopReason != 2) {
            if (stopReason != 1) {
               if (stopReason != 0) {
                  reason = "unknown";
               } else {
                  reason = "default";
               }
            } else {
               reason = "aborted";
            }
         } else {
            reason = "timeout";
         }

         // The prefix is added when withPrefix is false: stop reason 2 yields "liveness_timeout"
         // with false and "timeout" with true.
         if (!withPrefix) {
            reason = "liveness_" + reason;
         }
         HashMap headers;
         String url;
         // A null transactionId selects the endpoint keyed by requestId and tryId; otherwise the
         // v2 endpoint keyed by transactionId is used, and requestId and tryId are not sent.
         if (this.transactionId == null) {
            url = service.serviceUrl + "/api/liveness?tag=" + reason + "&id=" + this.requestId + "&try_id=" + this.tryId;
            headers = DialogUtils.createHeaders();
            headers.put("Content-Type", "video/mp4");
         } else {
            url = service.serviceUrl + "/api/v2/liveness/video?transactionId=" + this.transactionId + "&tag=" + reason;
            headers = DialogUtils.createHeaders();
            headers.put("Content-Type", "video/mp4");
         }
         // The whole file is read into memory and sent as the request body.
         DatabaseInfo response = service.post(url, headers, ReaderUtils.readFileBytes(videoFile));
         RegulaLogger logger = (RegulaLogger) AppContext.getInstance().logger;
         String body = (String)response.body;
         Throwable error = (FaceApiException)response.error;
         // The text "null" is logged in place of a message when the response has no error.
         logger.logInfo("Liveness video has been uploaded, response: " + body + " | error: " + (error != null ? error.getMessage() : "null"));
         // The file is deleted after the upload attempt even when the response carries an error.
         videoFile.delete();

         ((RegulaLogger) AppContext.getInstance().logger).logInfo("videoEncoderCompletion is null: true");
      }

   }
}
