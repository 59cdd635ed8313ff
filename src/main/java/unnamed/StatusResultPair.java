/*
 * Holds an Input client together with a BasePendingResult in two final fields, set once at
 * construction.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusResultPair {
    public final Input client;
    public final BasePendingResult pendingResult;

    public StatusResultPair(Input container, BasePendingResult pendingResult) {
        this.client = container;
        this.pendingResult = pendingResult;
    }
}
