package unnamed;

/** A result that the core's worker parsed and hands to a {@link ResultNotifier}, such as a device engagement. */
public interface ResultData {
}
