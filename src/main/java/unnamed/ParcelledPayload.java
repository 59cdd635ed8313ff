package unnamed;

import android.os.Parcel;

/** A view's saved state that holds nothing beyond its parent's state (ParcelCreator 12). */
public final class ParcelledPayload extends SavedStateBase {
    public ParcelledPayload(Parcel parcel) {
        super(parcel);
    }
}
