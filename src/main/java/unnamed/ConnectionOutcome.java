/*
 * Carries a connection result's error code, kept in the errorCode field inherited from
 * ConnectionStatus, and a message, and moves both through an Android Parcel: writeToParcel writes
 * them and CREATOR rebuilds an instance from them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The result of connecting to a Play services API: its error code and message. */
public final class ConnectionOutcome extends ConnectionStatus implements Parcelable {
    public static final Parcelable.Creator<ConnectionOutcome> CREATOR = new Parcelable.Creator<ConnectionOutcome>() {
        @Override
        public ConnectionOutcome createFromParcel(Parcel parcel) {
            // Reads the int before the string, the order writeToParcel writes them; changing
            // either side alone would misread the parcel.
            return new ConnectionOutcome(parcel.readInt(), parcel.readString());
        }

        @Override
        public ConnectionOutcome[] newArray(int size) {
            return new ConnectionOutcome[size];
        }
    };
    public final String message;

    public ConnectionOutcome(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(errorCode);
        parcel.writeString(message);
    }
}
