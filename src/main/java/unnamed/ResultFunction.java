package unnamed;

/** A callback that takes a result. */
public interface ResultFunction extends Invoker {
}
