package unnamed;

public class ServiceCallbackTask {
}
