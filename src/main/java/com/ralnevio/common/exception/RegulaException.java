package com.ralnevio.common.exception;

/** The SDKs' base exception, with a numeric error code. */
public class RegulaException extends Exception {
    public int errorCode;

    public RegulaException(String message) {
        super(message);
    }

    public RegulaException(int errorCode) {
        this.errorCode = errorCode;
    }

    public RegulaException(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
