package unnamed;

import android.os.Parcelable;

/** A request handed to a remote service in a parcel. */
public interface ParcelableRequest extends Parcelable {
}
