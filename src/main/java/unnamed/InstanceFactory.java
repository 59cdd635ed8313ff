/*
 * Base class for factories that build an instance from a BindingKey definition. createInstance
 * logs the definition and runs its block with the context's parameters and a cursor. It turns any
 * Exception into a logged InstanceCreationException. Subclasses supply create.
 */
package unnamed;

import java.util.ArrayList;

import org.koin.core.error.InstanceCreationException;

public abstract class InstanceFactory {
    public final BindingKey definition;

    public InstanceFactory(BindingKey beanDefinition) {
        this.definition = beanDefinition;
    }

    public Object createInstance(ServiceHolder context) throws InstanceCreationException {
        StateAction stateAction = (StateAction) context.logger;
        BindingKey beanDefinition = this.definition;
        String message = "" + beanDefinition + "'";
        stateAction.log(LogLevel.DEBUG, message);

        try {
            ParameterCursor cursor = (ParameterCursor) context.cursor;
            // When the context has no cursor, a new ParameterCursor is made for this call only.
            if (cursor == null) {
                cursor = new ParameterCursor(null, 3);
            }
            return beanDefinition.block.invoke((ParametersHolder) context.parametersHolder, cursor);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder().append(e).append("\n\t");
            StackTraceElement[] stackTrace = e.getStackTrace();
            ArrayList arrayList = new ArrayList();
            // Keep the stack only up to the first reflection frame.
            for (StackTraceElement stackTraceElement : stackTrace) {
                String className = stackTraceElement.getClassName();
                if (StringUtils.startsWith(className, "sun.reflect")) break;
                arrayList.add(stackTraceElement);
            }

            // The message is the exception's toString followed by the kept frames, each on its own
            // tab-indented line.
            String join = sb.append(ListUtils.join(arrayList, "\n\t", null, null, null, 62)).toString();

            String errorMessage = "* Instance creation error : could not create instance for '" + beanDefinition + "': " + join;
            stateAction.log(LogLevel.ERROR, errorMessage);
            // The original exception is kept as the cause, so its full stack trace is still
            // available to callers.
            InstanceCreationException instanceCreationException = new InstanceCreationException(("Could not create instance for '" + beanDefinition + "'"), e);
            throw instanceCreationException;
        }
    }

    public abstract Object create(ServiceHolder serviceHolder) throws InstanceCreationException;
}
