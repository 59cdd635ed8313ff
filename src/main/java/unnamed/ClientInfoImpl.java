/*
 * Pairs a client type with Android device details and compares by value: two instances are equal
 * when both fields match under Objects.equals, where two nulls count as equal.
 */
package unnamed;

/** The client info of an Android app: always of type ANDROID_FIREBASE, with its device details. */
public final class ClientInfoImpl extends ClientInfo {
    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfoImpl(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClientInfoImpl)) return false;
        ClientInfoImpl other = (ClientInfoImpl) o;
        return java.util.Objects.equals(clientType, other.clientType) && java.util.Objects.equals(androidClientInfo, other.androidClientInfo);
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields that equals compares, so equal instances hash alike.
        return java.util.Objects.hash(clientType, androidClientInfo);
    }
}
