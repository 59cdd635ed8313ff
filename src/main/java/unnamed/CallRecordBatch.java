/*
 * Sends a version number and a list of call records through a parcel. writeToParcel frames the
 * object with CallRecord's begin and end helpers. It writes the version as field 1 and the list as
 * field 2. CREATOR (ParcelCreator kind 22) reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Telemetry of Play services calls: a version and the calls made. */
public final class CallRecordBatch implements Parcelable {
    public static final Parcelable.Creator<CallRecordBatch> CREATOR = new ParcelCreator(22);
    public final int version;
    public final List records;

    public CallRecordBatch(int version, List records) {
        this.version = version;
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = CallRecord.beginObject(parcel);
        CallRecord.writeInt(parcel, 1, version);
        if (records != null) {
            // Field 2 gets a header word with 0xFFFF in its upper half and the id 2 below it, then
            // a zero length word, and endField gets the position after them once the list is
            // written; a null list leaves field 2 out entirely.
            parcel.writeInt(0xFFFF0000 | 2);
            parcel.writeInt(0);
            int listStart = parcel.dataPosition();
            parcel.writeTypedList((List<CallRecord>) records);
            CallRecord.endField(parcel, listStart);
        }
        CallRecord.endField(parcel, start);
    }
}
