package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A fragment that launched a request for a result: its id and the request code. */
public final class LaunchedInfo implements Parcelable {
    public static final Parcelable.Creator<LaunchedInfo> CREATOR = new ParcelCreator(6);

    public String who;
    public int requestCode;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(who);
        parcel.writeInt(requestCode);
    }
}
