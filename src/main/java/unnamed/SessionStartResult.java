package unnamed;

import com.ralnevio.facesdk.exception.LivenessErrorException;

/** The liveness service's answer to a session start: the transaction and its settings, or the error. */
public class SessionStartResult {
    public String transactionId;
    public String tag;
    public String response;
    public boolean alwaysShowMessage;
    public int modeType = 2;
    public boolean exposureChangeResolution;
    public LivenessErrorException error;
}
