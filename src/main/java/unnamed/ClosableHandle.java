/*
 * Lets a ParentContext be used in try-with-resources. close() cancels the context's job with no
 * cause, and getSource returns that same context.
 */
package unnamed;

public final class ClosableHandle implements AutoCloseable, ContextHolder {
    public final ParentContext context;

    public ClosableHandle(ParentContext parentContext) {
        // Throws NullPointerException at construction when the context is null.
        parentContext.getClass();
        this.context = parentContext;
    }

    @Override
    public final ParentContext getSource() {
        return this.context;
    }

    @Override
    public final void close() {
        GeneralUtils.cancelJob(this.context, null);
    }
}
