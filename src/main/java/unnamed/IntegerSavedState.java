package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of a view that keeps one number, which may be null. */
public final class IntegerSavedState extends SavedStateBase {
    public static final Parcelable.Creator<IntegerSavedState> CREATOR = new ParcelCreator(11);
    public Integer value;

    public IntegerSavedState(Parcelable superState) {
        super(superState);
    }

    public IntegerSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(value);
    }
}
