package unnamed;

import java.net.URL;

/** A transport upload's answer: the HTTP status, where to go on a redirect, and how long the server asks to wait. */
public class ReaderInfoResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;

    public ReaderInfoResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
