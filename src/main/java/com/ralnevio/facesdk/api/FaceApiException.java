package com.ralnevio.facesdk.api;

public final class FaceApiException extends Exception {

    /**
     * Error code describing the reason of the exception.
     */
    public final int errorCode;

    /**
     * The constructor does not set this; it stays null unless assigned afterwards.
     */
    public Exception cause;

    public FaceApiException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
