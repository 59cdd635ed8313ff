package unnamed;

/** Runs a plain handler (an ErrorHandler or a one-argument function) as a job node. */
public final class HandlerWrapper extends JobNode {
    public final Object handler;

    public HandlerWrapper(Object handler) {
        this.handler = handler;
    }

    @Override
    public final void invoke(Throwable cause) {
        if (handler instanceof ErrorHandler) {
            ((ErrorHandler) handler).onError(cause);
        } else if (handler instanceof Invoker) {
            ((Invoker) handler).invoke(cause);
        } else if (handler instanceof JobNode) {
            ((JobNode) handler).invoke(cause);
        }
    }
}
