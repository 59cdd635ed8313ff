/*
 * Writes nothing into a parcel and reads nothing back: createFromParcel returns a new empty object
 * without touching the parcel, so any bytes a sender wrote for it stay unread.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Play services' answer to an account resolution, which is not rebuilt: it carries nothing. */
public class AccountResolution implements Parcelable {
    public static final Parcelable.Creator<AccountResolution> CREATOR = new Parcelable.Creator<AccountResolution>() {
        @Override
        public AccountResolution createFromParcel(Parcel parcel) {
            return new AccountResolution();
        }

        @Override
        public AccountResolution[] newArray(int size) {
            return new AccountResolution[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors or other special objects are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
