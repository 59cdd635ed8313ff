package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * The lifecycle callbacks of an observer class: for each event, the methods to call. A method
 * takes no argument, the owner, or the owner and the event.
 */
public class CallbackInfo {
    public final HashMap handlers = new HashMap();

    public static void dispatch(List methods, LifecycleOwner owner, LifecycleEvent event, Object target) {
        if (methods == null) return;
        for (int i = methods.size() - 1; i >= 0; i--) {
            Method method = (Method) methods.get(i);
            try {
                method.setAccessible(true);
                switch (method.getParameterTypes().length) {
                    case 0:
                        method.invoke(target);
                        break;
                    case 1:
                        method.invoke(target, owner);
                        break;
                    default:
                        method.invoke(target, owner, event);
                }
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
