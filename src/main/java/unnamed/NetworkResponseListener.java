package unnamed;

public class NetworkResponseListener {
}
