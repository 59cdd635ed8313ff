/*
 * Runs a face-matching request through the core engine as command 7 and turns the engine's reply
 * into a DatabaseInfo result. process builds the request text and calls the core while a shared
 * static debug flag is raised, logging timing and a truncated result. It then maps a missing
 * reply, a license code, success or any other code to an output holding the payload and a
 * FaceApiException. parseException supplies the error found inside a successful JSON payload, and
 * the output is finally handed to SdkUtils.parseResponse with the original input.
 */
package unnamed;

import com.ralnevio.facesdk.exception.MatchFacesException;

import org.json.JSONObject;

public final class CoreCommandProcessor extends RegulaUtils implements Processor {
    @Override
    public final DatabaseInfo process(Input input, ParcelableIndex index) {
        String params;
        CoreResponse response;
        com.ralnevio.facesdk.api.FaceApiException error;
        try {
            params = DialogFactory.buildMatchFacesRequest(input, index);
        } catch (MatchFacesException e) {
            DatabaseInfo output = new DatabaseInfo(10);
            output.exception = e;
            return output;
        }
        // The static debug flag is raised only around the core call and lowered once it returns.
        // When processing is disabled, the core is skipped and the reply is treated as missing.
        DocReaderUtils.debugEnabled = true;

        if (ConstraintUtils.isProcessingDisabled()) response = null;
        else {

            ((RegulaLogger) AppContext.getInstance().logger).logInfo("Process params: " + params + " for command " + JsonUtils.commandName(7));
            // Wall-clock timing around the core call feeds the performance log. The logged result
            // is cut to its first 3000 characters.
            long start = System.currentTimeMillis();
            response = BuildFlags.getInstance().process(null, 7, null, params);
            long end = System.currentTimeMillis();
            ((RegulaLogger) AppContext.getInstance().logger).logInfo("Performance: process time " + (end - start) + " ms for command " + JsonUtils.commandName(7));
            ((RegulaLogger) AppContext.getInstance().logger).logInfo(String.format("Result: %s", response != null ? (response.toString().length() > 3000 ? response.toString().substring(0, 3000) : response) : null));
        }
        DocReaderUtils.debugEnabled = false;

        DatabaseInfo output = null;

        if (response == null) {
            error = new com.ralnevio.facesdk.api.FaceApiException(9, "Empty core response object");
            output = new DatabaseInfo(18, null, error);
        } else if (response.code == 5) {
            error = new com.ralnevio.facesdk.api.FaceApiException(8, "something wrong with license");
            output = new DatabaseInfo(18, null, error);
        } else if (response.code != 3 && response.code == 0) {
            error = null;
            JSONObject json = null;
            if (response.payload != null && !((String) response.payload).isEmpty()) {
                try {
                    json = new JSONObject((String) response.payload);
                } catch (Exception e) {
                    ((RegulaLogger) AppContext.getInstance().logger).logInfoError(e);
                    error = new com.ralnevio.facesdk.api.FaceApiException(1, e.getMessage());
                }

                if (json != null) {
                    Exception exc = this.parseException(json);
                    if (exc != null) {
                        error = new com.ralnevio.facesdk.api.FaceApiException(2, exc.getMessage());
                        error.cause = exc;
                    }
                }
            } else {
                error = new com.ralnevio.facesdk.api.FaceApiException(3, "Empty core response");
            }
            output = new DatabaseInfo(18, (String) response.payload, error);
        } else {
            // Any other code, for example 7, is wrapped as error 9 with the code and payload in
            // the message. A non-empty payload is still kept in the output.
            error = new com.ralnevio.facesdk.api.FaceApiException(9, "error code from core: " + response.code + " with response: " + (String) response.payload);
            if (response.payload != null && !((String) response.payload).isEmpty()) {
                output = new DatabaseInfo(18, (String) response.payload, error);
            } else output = new DatabaseInfo(18, null, error);
        }

        return SdkUtils.parseResponse(input, output);
    }

    @Override
    public final Exception parseException(JSONObject data) {
        // A missing results array yields service error 13, but a non-zero code takes precedence;
        // optInt reads an absent code as 0. For example, {"code":4} gives the error mapped from 4
        // by ImageLoader.toErrorCode, while {"code":0,"results":[]} gives null.
        Exception exc = data.optJSONArray("results") == null ? new com.ralnevio.facesdk.api.FaceServiceException(13) : null;
        int code = data.optInt("code");
        return code != 0 ? new com.ralnevio.facesdk.api.FaceServiceException(ImageLoader.toErrorCode(code)) : exc;
    }
}
