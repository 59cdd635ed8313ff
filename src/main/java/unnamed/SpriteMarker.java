package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A marker of SpriteSettings, written as a field-by-field parcel with no fields of its own. */
public final class SpriteMarker extends SafeParcelableBase {
    public static final Parcelable.Creator<SpriteMarker> CREATOR = new SafeParcelCreator(11);

    public SpriteMarker() {
        super(0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
