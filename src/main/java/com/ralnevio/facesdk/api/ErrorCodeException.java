/*
 * Checked exception whose only payload is an integer error code; getMessage stays null.
 */
package com.ralnevio.facesdk.api;

public final class ErrorCodeException extends Exception {

    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }
}
