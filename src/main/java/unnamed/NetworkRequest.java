package unnamed;

public class NetworkRequest {
}
