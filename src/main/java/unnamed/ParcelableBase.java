package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Base of the app's parcelables: no special contents, and by default nothing to write. */
public abstract class ParcelableBase implements Parcelable {
    public ParcelableBase() {
    }

    public ParcelableBase(int unused) {
    }

    public ParcelableBase(Object unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
