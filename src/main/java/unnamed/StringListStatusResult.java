/*
 * Pairs a list of string ids with a token, derives a status only from whether the token is set,
 * and writes both as numbered fields inside one parcel object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class StringListStatusResult extends SafeParcelableBase implements StatusHolder {
    public static final Parcelable.Creator<StringListStatusResult> CREATOR = new ParcelCreator(26);
    public final List ids;
    public final String token;

    public StringListStatusResult(String str, ArrayList arrayList) {
        super(0);
        this.ids = arrayList;
        this.token = str;
    }

    @Override
    public final Status getStatus() {
        // A non-null token selects Status.o, a null token Status.q; the ids play no part.
        return this.token != null ? Status.o : Status.q;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the header id of the enclosing parcelable object
        int objectStart = DeviceUtils.beginHeader(parcel, 20293);
        List list = this.ids;
        // A null list writes no field 1 at all, while the token is passed to writeString as field
        // 2 even when null.
        if(list != null) {
            int fieldStart = DeviceUtils.beginHeader(parcel, 1);
            parcel.writeStringList(list);
            DeviceUtils.finishHeader(parcel, fieldStart);
        }
        DeviceUtils.writeString(parcel, 2, this.token);
        DeviceUtils.finishHeader(parcel, objectStart);
    }
}
