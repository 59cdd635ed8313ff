/*
 * Receives raw frame bytes and an active or inactive status.
 */
package unnamed;

public interface FrameCallback {
    void onData(byte[] data);

    void onStatus(boolean active);
}
