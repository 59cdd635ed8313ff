package com.ralnevio.facesdk.api;

/** A face API call's error: its code (j), message and the underlying exception (k). */
public class z2 extends Exception {
    public final int j;
    public Exception k;

    public z2(int code, String message) {
        super(message);
        this.j = code;
    }
}
