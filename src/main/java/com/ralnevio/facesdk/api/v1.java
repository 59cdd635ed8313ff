package com.ralnevio.facesdk.api;

/** A face service's error as the service reported it: its error code (j). */
public class v1 extends Exception {
    public final int j;

    public v1(int code) {
        super("Face service error " + code);
        this.j = code;
    }
}
