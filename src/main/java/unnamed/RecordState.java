package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A saved record of state, kept as a bundle; a ComponentState with its own creator. */
public final class RecordState extends ComponentState {
    public static final Parcelable.Creator<RecordState> CREATOR = new ParcelCreator(1);

    public RecordState(Bundle state) {
        super(state);
    }

    public RecordState(Parcel parcel) {
        super(parcel);
    }
}
