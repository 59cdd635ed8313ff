/*
 * Saves a view's position on top of its parent's saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of a view that keeps a position. */
public final class PositionSavedState extends SavedStateBase {
    /**
     * Parcels are turned back into this state through the shared ParcelCreator of kind 13.
     */
    public static final Parcelable.Creator<PositionSavedState> CREATOR = new ParcelCreator(13);
    public int position;

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    public PositionSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parent's state is written first and the position after it, so reading must follow
        // the same order.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(position);
    }
}
