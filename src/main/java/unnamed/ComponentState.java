/*
 * Parcels a fragment's saved state by writing its single Bundle, and rebuilds the state from a
 * parcel by reading that Bundle back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A fragment's saved state, kept as a bundle. */
public class ComponentState implements Parcelable {
    public static final Parcelable.Creator<ComponentState> CREATOR = new ParcelCreator(8);
    public final Bundle state;

    public ComponentState(Bundle state) {
        this.state = state;
    }

    public ComponentState(Parcel parcel) {
        // The class's own loader is given so classes inside the bundle can be unmarshalled.
        this.state = parcel.readBundle(ComponentState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes exactly what the parcel constructor reads, so the two must stay in the same
        // order.
        parcel.writeBundle(state);
    }
}
