/*
 * An operation result carrying a throwable alongside the code passed to the superclass.
 */
package unnamed;

public final class ThrowableResult extends OperationResult {
    public final Throwable t;

    public ThrowableResult(final int n, final Throwable t) {
        super(n);
        // A null throwable throws here, so t is never null on a constructed instance.
        if (t == null) {
            throw new NullPointerException();
        }
        this.t = t;
    }
}
