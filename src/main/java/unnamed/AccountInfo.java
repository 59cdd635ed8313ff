/*
 * Rebuilds an account from a parcel through the Account parcel constructor; CREATOR lets the
 * parcel framework make AccountInfo instances, and arrays of them, when it reads sign-in parcels.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

/** An account, by name and type, as carried in sign-in parcels. */
public class AccountInfo extends Account {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel parcel) {
            return new AccountInfo(parcel);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public AccountInfo(Parcel parcel) {
        super(parcel);
    }
}
