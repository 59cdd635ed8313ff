/*
 * Describes one timed service call for telemetry and writes it to a Parcel in a field-tagged
 * layout. Each field starts with an int header that holds its id in the low 16 bits and its size
 * in the high 16, followed by its data. An object header wraps all the fields, and its size is
 * filled in at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** One timed call to a Play services method, as telemetry records it. */
public final class CallRecord implements Parcelable {
    public static final Parcelable.Creator<CallRecord> CREATOR = new ParcelCreator(28);
    public final int methodKey;
    public final int resultStatusCode;
    public final int connectionStatusCode;
    public final long startTime;
    public final long endTime;
    public final String moduleId;
    public final String entryPoint;
    public final int serviceId;
    public final int latency;

    public CallRecord(int methodKey, int resultStatusCode, int connectionStatusCode, long startTime, long endTime, String moduleId, String entryPoint, int serviceId, int latency) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionStatusCode = connectionStatusCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.moduleId = moduleId;
        this.entryPoint = entryPoint;
        this.serviceId = serviceId;
        this.latency = latency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = beginObject(parcel);
        writeInt(parcel, 1, methodKey);
        writeInt(parcel, 2, resultStatusCode);
        writeInt(parcel, 3, connectionStatusCode);
        // A long field needs size 8 in the high half and id 4 in the low half, so its header is
        // written here by hand.
        parcel.writeInt((8 << 16) | 4);
        parcel.writeLong(startTime);
        parcel.writeInt((8 << 16) | 5);
        parcel.writeLong(endTime);
        writeString(parcel, 6, moduleId);
        writeString(parcel, 7, entryPoint);
        writeInt(parcel, 8, serviceId);
        writeInt(parcel, 9, latency);
        endField(parcel, start);
    }

    /** Writes the object header of a safe parcel; returns where its size goes. */
    static int beginObject(Parcel parcel) {
        // All ones in the high half mean the size comes in the next int, written as 0 here and
        // patched later by endField.
        parcel.writeInt(0xFFFF0000 | 20293);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the object or field that starts at start. */
    static void endField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Goes back to the placeholder just before start, writes the byte count from start to end,
        // then returns to the end to keep writing.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            // A null string writes no field, not even a header, so the field is simply left out.
            return;
        }
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcel.writeString(value);
        endField(parcel, start);
    }
}
