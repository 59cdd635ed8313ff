package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A sprite of SpriteSettings, written as a field-by-field parcel with no fields of its own. */
public final class Sprite extends SafeParcelableBase {
    public static final Parcelable.Creator<Sprite> CREATOR = new SafeParcelCreator(12);

    public Sprite() {
        super(0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
