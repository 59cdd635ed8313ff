package unnamed;

/** Why a connection to a service failed: its error code. */
public final class ConnectionFailure {
    public final int errorCode;

    public ConnectionFailure(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final String toString() {
        return "ConnectionResult{statusCode=" + errorCode + "}";
    }
}
