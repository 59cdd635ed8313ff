// Stand-in for Play services' row data over cursor windows, as read from a parcel.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

public final class DataHolder {
    public final int versionCode;
    /** Column names. */
    public final String[] l;
    /** Column name to index. */
    public Bundle m;
    /** The windows holding the rows. */
    public final CursorWindow[] n;
    public final int statusCode;
    public final Bundle metadata;
    /** Row count before each window. */
    public int[] q;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.versionCode = versionCode;
        this.l = columns;
        this.n = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }
}
