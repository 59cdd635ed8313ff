package unnamed;

/** A function object handed to a channel's close handler. */
public interface Function extends FunctionType {
}
