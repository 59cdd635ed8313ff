package com.ralnevio.facesdk.api;

/** A face service's error as the service reported it: its error code. */
public class FaceServiceException extends Exception {
    public final int errorCode;

    public FaceServiceException(int code) {
        super("Face service error " + code);
        this.errorCode = code;
    }
}
