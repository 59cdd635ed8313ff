package unnamed;

/** A scope that coroutines are launched in. */
public interface LaunchScope extends CoroutineScope {
}
