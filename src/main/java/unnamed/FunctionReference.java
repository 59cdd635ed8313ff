/*
 * Wraps a named method of a bound receiver as a one-argument function that reports a fixed arity.
 * invoke tries each route in turn: an ErrorHandler receiver named invoke goes to onError, then any
 * public one-parameter method of owner with that name is called reflectively, then the receiver
 * itself as an Invoker or a JobNode. If none applies, it throws.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A reference to a method of a bound receiver, callable as a one-argument function. */
public class FunctionReference implements Invoker, ArityFunction {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int syntheticFlags;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.syntheticFlags = syntheticFlags;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    /** Calls the named one-argument method of the receiver (an error handler takes its throwable through onError). */
    @Override
    public Object invoke(Object argument) {
        // This case is checked before reflection, so the argument must be a Throwable here.
        if (receiver instanceof ErrorHandler && "invoke".equals(name)) {
            ((ErrorHandler) receiver).onError((Throwable) argument);
            return KotlinUnit.INSTANCE;
        }
        // The first public method, inherited ones included, with the name and one parameter wins.
        // Among overloads, that depends on getMethods order.
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                try {
                    Object result = method.invoke(receiver, argument);
                    // A void method yields KotlinUnit.INSTANCE instead of the null that reflection
                    // returns.
                    return method.getReturnType() == void.class ? KotlinUnit.INSTANCE : result;
                } catch (InvocationTargetException e) {
                    // The called method's own exception is passed on without the reflection
                    // wrapper.
                    throw ContinuationUtils.sneakyThrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // This is reached only when owner has no matching public method.
        if (receiver instanceof Invoker) {
            return ((Invoker) receiver).invoke(argument);
        }
        if (receiver instanceof JobNode) {
            ((JobNode) receiver).invoke((Throwable) argument);
            return KotlinUnit.INSTANCE;
        }
        // The message names the method and the receiver's toString.
        throw new UnsupportedOperationException("Cannot call " + name + " on " + receiver);
    }

    @Override
    public final String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
