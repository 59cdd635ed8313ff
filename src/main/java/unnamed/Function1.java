package unnamed;

/** A one-argument function. */
public interface Function1 extends Invoker {
}
