package unnamed;

/** A two-argument function. */
public interface TwoArgFunction extends SuspendFunction2 {
}
