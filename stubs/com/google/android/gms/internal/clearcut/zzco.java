// Stand-in for Play services' protocol buffer parse error (clearcut copy).
package com.google.android.gms.internal.clearcut;

import java.io.IOException;

public class zzco extends IOException {
    public zzco(String message) {
        super(message);
    }

    /** The input ended inside a field, or a field ran past its limit. */
    public static zzco b() {
        return new zzco("Truncated message: the input ended or overran a field's length.");
    }
}
