/*
 * One-argument function: invoke maps an Object input to an Object result.
 */
package unnamed;

public interface Invoker extends FunctionType {
    Object invoke(Object input);
}
