package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A saved record of state, kept as a bundle. */
public final class RecordState implements Parcelable {
    public static final Parcelable.Creator<RecordState> CREATOR = new ParcelCreator(1);
    public final Bundle state;

    public RecordState(Bundle state) {
        this.state = state;
    }

    public RecordState(Parcel parcel) {
        this.state = parcel.readBundle(RecordState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(state);
    }
}
