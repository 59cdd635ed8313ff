package unnamed;

/** A two-argument function; as a suspend lambda the second argument is the completion. */
public interface SuspendFunction2 {
    Object invoke(Object p1, Object p2);
}
