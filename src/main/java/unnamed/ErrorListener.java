package unnamed;

/** Told when a request failed. */
public interface ErrorListener {
    void onFailure(Exception exception);
}
