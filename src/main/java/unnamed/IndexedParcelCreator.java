/*
 * Reads a parcelable written as a sequence of headered fields up to the object's end, collecting
 * the values into a small array by field id, and then builds a ParcelableStatus (kind 1) or a
 * SafeParcelConfig (any other kind).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the parcelables written field by field with headers: kind 1 a ParcelableStatus, 3 a
 * SafeParcelConfig. Fields may come in any order; unknown ids are skipped.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = CoroutineConfig.readObjectEnd(parcel);
        // Seven slots let field ids 1 to 6 index the array directly; slot 0 is never used, and a
        // field that is absent stays 0.
        int[] ints = new int[7];
        long time = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits: a header of 0x00040005 gives field 5.
            int field = (char) header;
            // Only for a status is field 5 a long, the time; in a config, field 5 is an int.
            if (kind == 1 && field == 5) {
                time = CoroutineConfig.readLong(parcel, header);
            } else if (field >= 1 && field <= 6) {
                ints[field] = CoroutineConfig.readInt(parcel, header);
            } else {
                CoroutineConfig.skipField(parcel, header);
            }
        }
        CoroutineConfig.checkEnd(parcel, end);
        // A status takes fields 2, 3, 4 and 6 and the time, ignoring ints[1] and ints[5].
        if (kind == 1) {
            ParcelableStatus status = new ParcelableStatus(0);
            status.statusCode = ints[2];
            status.count = ints[3];
            status.flags = ints[4];
            status.timeMillis = time;
            status.sequence = ints[6];
            return status;
        }
        // Fields 2 and 3 become booleans, true for any nonzero value.
        return new SafeParcelConfig(ints[1], ints[2] != 0, ints[3] != 0, ints[4], ints[5]);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 1 ? new ParcelableStatus[size] : new SafeParcelConfig[size];
    }
}
