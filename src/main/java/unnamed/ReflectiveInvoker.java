/*
 * Creates instances by calling the stored reflective method on the stored target, with the
 * requested class as its only argument, after checkInstantiable(cls) runs.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends DocReaderUtils {
    public final Method method;
    public final Object target;

    public ReflectiveInvoker(Method method, Object obj) {
        this.method = method;
        this.target = obj;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        checkInstantiable(cls);
        return this.method.invoke(this.target, new Object[]{cls});
    }
}
