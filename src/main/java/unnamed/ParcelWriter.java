package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes a parcelable field by field, each after a header with its id (DeviceUtils' layout). */
public final class ParcelWriter {
    public static int beginObject(Parcel parcel, int id) {
        return DeviceUtils.beginObjectHeader(parcel, id);
    }

    public static void finishObject(Parcel parcel, int start) {
        DeviceUtils.finishObjectHeader(parcel, start);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        DeviceUtils.writeHeader(parcel, id, size);
    }

    /** A null binder is left out. */
    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = DeviceUtils.beginHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        DeviceUtils.finishHeader(parcel, start);
    }

    /** A null value is left out. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = DeviceUtils.beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        DeviceUtils.finishHeader(parcel, start);
    }

    /** A null array is left out. */
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = DeviceUtils.beginHeader(parcel, id);
        parcel.writeTypedArray(values, flags);
        DeviceUtils.finishHeader(parcel, start);
    }
}
