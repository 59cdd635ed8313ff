package com.ralnevio.facesdk.exception;

/** An error from the face SDK's own processing, with its message. */
public class UnderlineException extends Exception {
    public UnderlineException(String message) {
        super(message);
    }
}
