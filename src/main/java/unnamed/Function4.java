package unnamed;

/** A four-argument function. */
public interface Function4 extends FunctionType {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
