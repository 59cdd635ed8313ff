// Stand-in for Play services' call status: a status code and its message.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Unlike Play services' Status, this one is not Parcelable and implements no Result.
 */
public final class Status {
    /** Success. */
    public static final Status o = new Status(0, null, null, null);
    /** Internal error. */
    public static final Status q = new Status(8, null, null, null);

    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;
    public final Object connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
