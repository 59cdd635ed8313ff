package unnamed;

/** Why a service connection failed. */
public class ConnectionStatus {
    public int errorCode;
}
