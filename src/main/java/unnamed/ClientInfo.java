package unnamed;

/** Who sends logged events: the client type and its device details. */
public abstract class ClientInfo {
}
