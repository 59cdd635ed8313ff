/*
 * Exception that carries a message and an integer error code.
 */
package unnamed;

public final class ErrorCodeException extends StateAction {
    public final int errorCode;

    public ErrorCodeException(String str, int i) {
        super(str);
        this.errorCode = i;
    }
}
