package unnamed;

import com.ralnevio.facesdk.exception.LivenessErrorException;

/**
 * The liveness service's answer to a session start, or the error: the started session, whose
 * transaction id is its id and upload token and whose mode type is the capture kind it asks for.
 */
public class SessionStartResult extends SessionState {
    public String tag;
    public String response;
    public boolean alwaysShowMessage;
    public boolean exposureChangeResolution;
    public LivenessErrorException error;

    public SessionStartResult() {
        kind = 2;
    }
}
