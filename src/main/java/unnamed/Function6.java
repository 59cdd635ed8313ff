/*
 * Declares a function object that takes six arguments and returns an Object.
 */
package unnamed;

/** A six-argument function. */
public interface Function6 extends FunctionType {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
