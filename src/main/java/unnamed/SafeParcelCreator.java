package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the parcelables written field by field with headers: kind 0 a ResolveAccountRequest,
 * 9 a Feature, 10 a SpriteSettings, 11 a SpriteMarker, 12 a Sprite. Fields may come in any order; unknown ids
 * are skipped.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                Object[] fields = readFields(parcel, "ibaii");
                return new ResolveAccountRequest(intField(fields[1]), (IBinder) fields[2], (AccountInfo) fields[3],
                        intField(fields[4]) != 0, intField(fields[5]) != 0);
            }
            case 10: {
                Object[] fields = readFields(parcel, "iiffffffhfffxff");
                return new SpriteSettings(intField(fields[1]), intField(fields[2]), floatField(fields[3]),
                        floatField(fields[4]), floatField(fields[5]), floatField(fields[6]), floatField(fields[7]),
                        floatField(fields[8]), floatField(fields[14]), (SpriteMarker[]) fields[9], floatField(fields[10]),
                        floatField(fields[11]), floatField(fields[12]), (Sprite[]) fields[13], floatField(fields[15]));
            }
            case 11:
                readFields(parcel, "");
                return new SpriteMarker();
            case 12:
                readFields(parcel, "");
                return new Sprite();
            default: {
                Object[] fields = readFields(parcel, "sil");
                return new Feature(intField(fields[2]), (String) fields[1], fields[3] == null ? -1 : (Long) fields[3]);
            }
        }
    }

    /**
     * Reads one object's fields, in any order, into the returned array at their ids. The letter at
     * id - 1 of kinds says how a field is read: i an int, l a long, f a float, s a string, b a
     * binder, a an AccountInfo, h and x arrays of SpriteMarker and Sprite. Ids past kinds are skipped; a field
     * that is absent stays null.
     */
    private static Object[] readFields(Parcel parcel, String kinds) {
        int end = CoroutineConfig.readObjectEnd(parcel);
        Object[] values = new Object[kinds.length() + 1];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = (char) header;
            char fieldKind = id >= 1 && id <= kinds.length() ? kinds.charAt(id - 1) : '-';
            if (fieldKind == 'i') {
                values[id] = CoroutineConfig.readInt(parcel, header);
            } else if (fieldKind == 'l') {
                values[id] = CoroutineConfig.readLong(parcel, header);
            } else if (fieldKind == 'f') {
                values[id] = CoroutineConfig.readFloat(parcel, header);
            } else if (fieldKind == 's') {
                values[id] = CoroutineConfig.readString(parcel, header);
            } else if (fieldKind == 'a') {
                values[id] = CoroutineConfig.readParcelable(parcel, header, AccountInfo.CREATOR);
            } else if (fieldKind == 'h') {
                values[id] = CoroutineConfig.readTypedArray(parcel, header, SpriteMarker.CREATOR);
            } else if (fieldKind == 'x') {
                values[id] = CoroutineConfig.readTypedArray(parcel, header, Sprite.CREATOR);
            } else if (fieldKind == 'b') {
                int size = CoroutineConfig.readFieldSize(parcel, header);
                int start = parcel.dataPosition();
                values[id] = size == 0 ? null : parcel.readStrongBinder();
                parcel.setDataPosition(start + size);
            } else {
                CoroutineConfig.skipField(parcel, header);
            }
        }
        CoroutineConfig.checkEnd(parcel, end);
        return values;
    }

    private static int intField(Object value) {
        return value == null ? 0 : (Integer) value;
    }

    private static float floatField(Object value) {
        return value == null ? 0f : (Float) value;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ResolveAccountRequest[size];
            case 10:
                return new SpriteSettings[size];
            case 11:
                return new SpriteMarker[size];
            case 12:
                return new Sprite[size];
            default:
                return new Feature[size];
        }
    }
}
