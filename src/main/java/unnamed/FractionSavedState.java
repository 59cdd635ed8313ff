package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of a view that keeps a fraction, -1 when unset. */
public final class FractionSavedState implements Parcelable {
    public static final Parcelable.Creator<FractionSavedState> CREATOR = new ParcelCreator(15);
    public float fraction = -1.0f;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(fraction);
    }
}
