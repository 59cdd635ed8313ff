package unnamed;

/** A tracked load request: cleared when it is dropped, and recycled when it will not be reused. */
public interface TrackedRequest {
    void clear();

    void recycle();
}
