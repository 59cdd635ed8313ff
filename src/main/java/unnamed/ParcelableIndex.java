/*
 * Parcelable that keeps only a RequestConfig's index, passing 1 to ParcelableBase and using
 * ParcelCreator(21) as its CREATOR.
 */
package unnamed;

import android.os.Parcelable;

public final class ParcelableIndex extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableIndex> CREATOR = new ParcelCreator(21);

    public final int index;
    public ParcelableIndex(RequestConfig config) {
        super(1);
        this.index = config.index;
    }
}
