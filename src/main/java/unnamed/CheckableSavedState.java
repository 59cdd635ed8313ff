/*
 * Extends the base saved state with one checked flag, stored as a single byte: 1 for checked and 0
 * otherwise.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of a checkable view: whether it is checked. */
public final class CheckableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelCreator(2);
    public boolean checked;

    public CheckableSavedState(Parcelable superState) {
        super(superState);
    }

    public CheckableSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The base state is written first, so the checked byte must be read after it.
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (checked ? 1 : 0));
    }
}
