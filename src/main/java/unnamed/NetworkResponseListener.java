package unnamed;

/** Told a network response: the status code, the failure if any and the body. */
public interface NetworkResponseListener {
    void onResponse(int status, Exception error, byte[] body);
}
