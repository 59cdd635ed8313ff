/*
 * Single-method callback that receives a ConnectionFailure through onConnectionFailed.
 */
package unnamed;

public interface ConnectionFailureListener {

    void onConnectionFailed(ConnectionFailure result);
}
