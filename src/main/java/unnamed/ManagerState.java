/*
 * Holds a fragment manager's state so that it can be written to a parcel and rebuilt from one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/** A fragment manager's saved state: its fragments, back stack and pending result requests. */
public final class ManagerState implements Parcelable {
    /**
     * The creator must read the fields in the same order as writeToParcel writes them.
     */
    public static final Parcelable.Creator<ManagerState> CREATOR = new ParcelCreator(7);
    public ArrayList activeKeys;
    public ArrayList addedKeys;
    public BackStackRecordData[] backStack;
    public int backStackIndex;
    public String primaryNavKey;
    /**
     * These two start empty; the other lists may be null, which the parcel records as absent.
     */
    public ArrayList stateKeys = new ArrayList();
    public ArrayList backStackStates = new ArrayList();
    public ArrayList launchedInfos;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the contract with the creator: changing it or adding a field needs the
        // same change there.
        parcel.writeStringList(activeKeys);
        parcel.writeStringList(addedKeys);
        parcel.writeTypedArray(backStack, flags);
        parcel.writeInt(backStackIndex);
        parcel.writeString(primaryNavKey);
        parcel.writeStringList(stateKeys);
        parcel.writeTypedList(backStackStates);
        parcel.writeTypedList(launchedInfos);
    }
}
