/*
 * Error callback that prints each exception's stack trace; every type value takes the same path.
 */
package unnamed;

public final class ExceptionPrinter extends RegulaUtils {
    public final int type;

    @Override
    public final void onError(Exception exc) {
        switch (this.type) {
            case 0:
            default:
                exc.printStackTrace();
                return;
        }
    }

    public ExceptionPrinter(int type) {
        this.type = type;
    }
}
