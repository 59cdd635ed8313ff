// Stand-in for Play services' pending call result.
package com.google.android.gms.common.api.internal;

public abstract class BasePendingResult {
}
