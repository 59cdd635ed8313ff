/*
 * Callback that receives a single byte array through onBytes.
 */
package unnamed;

public interface ByteArrayCallback {
    void onBytes(byte[] bytes);
}
