package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of a linear list layout: the anchor item, its offset and its side. */
public final class LinearSavedState extends ParcelableBase {
    public static final Parcelable.Creator<LinearSavedState> CREATOR = new ParcelCreator(10);
    public int anchorPosition;
    public int anchorOffset;
    public boolean anchorLayoutFromEnd;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(anchorPosition);
        parcel.writeInt(anchorOffset);
        parcel.writeInt(anchorLayoutFromEnd ? 1 : 0);
    }
}
