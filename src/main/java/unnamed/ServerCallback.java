package unnamed;

public class ServerCallback {
}
