package unnamed;

/** A three-argument function. */
public interface Function3 extends FunctionType {
    Object invoke(Object p1, Object p2, Object p3);
}
