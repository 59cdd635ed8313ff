// Stand-in for Play services' protocol buffer parse error (measurement copy).
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzmq extends IOException {
    public zzmq(String message) {
        super(message);
    }
}
