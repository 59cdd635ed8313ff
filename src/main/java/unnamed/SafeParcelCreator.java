package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the parcelables written field by field with headers: kind 0 a ResolveAccountRequest,
 * 9 a Feature, 10 a SpriteSettings, 11 an hs0, 12 an xd2. Fields may come in any order; unknown ids
 * are skipped.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = CoroutineConfig.readObjectEnd(parcel);
        if (kind == 10) {
            return readSpriteSettings(parcel, end);
        }
        if (kind == 11 || kind == 12) {
            while (parcel.dataPosition() < end) {
                CoroutineConfig.skipField(parcel, parcel.readInt());
            }
            CoroutineConfig.checkEnd(parcel, end);
            return kind == 11 ? new hs0() : new xd2();
        }
        if (kind == 0) {
            int versionCode = 0;
            IBinder accessor = null;
            AccountInfo account = null;
            boolean useDefaultAccount = false;
            boolean forceSave = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        versionCode = CoroutineConfig.readInt(parcel, header);
                        break;
                    case 2: {
                        int size = CoroutineConfig.readFieldSize(parcel, header);
                        int start = parcel.dataPosition();
                        accessor = size == 0 ? null : parcel.readStrongBinder();
                        parcel.setDataPosition(start + size);
                        break;
                    }
                    case 3:
                        account = (AccountInfo) CoroutineConfig.readParcelable(parcel, header, AccountInfo.CREATOR);
                        break;
                    case 4:
                        useDefaultAccount = CoroutineConfig.readInt(parcel, header) != 0;
                        break;
                    case 5:
                        forceSave = CoroutineConfig.readInt(parcel, header) != 0;
                        break;
                    default:
                        CoroutineConfig.skipField(parcel, header);
                }
            }
            CoroutineConfig.checkEnd(parcel, end);
            return new ResolveAccountRequest(versionCode, accessor, account, useDefaultAccount, forceSave);
        }
        String name = null;
        int legacyVersion = 0;
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    name = CoroutineConfig.readString(parcel, header);
                    break;
                case 2:
                    legacyVersion = CoroutineConfig.readInt(parcel, header);
                    break;
                case 3:
                    version = CoroutineConfig.readLong(parcel, header);
                    break;
                default:
                    CoroutineConfig.skipField(parcel, header);
            }
        }
        CoroutineConfig.checkEnd(parcel, end);
        return new Feature(legacyVersion, name, version);
    }

    private static SpriteSettings readSpriteSettings(Parcel parcel, int end) {
        int version = 0;
        int flags = 0;
        float[] values = new float[16];
        hs0[] markers = null;
        xd2[] sprites = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = (char) header;
            if (id == 1) {
                version = CoroutineConfig.readInt(parcel, header);
            } else if (id == 2) {
                flags = CoroutineConfig.readInt(parcel, header);
            } else if (id == 9) {
                markers = CoroutineConfig.readTypedArray(parcel, header, hs0.CREATOR);
            } else if (id == 13) {
                sprites = CoroutineConfig.readTypedArray(parcel, header, xd2.CREATOR);
            } else if (id <= 15) {
                values[id] = CoroutineConfig.readFloat(parcel, header);
            } else {
                CoroutineConfig.skipField(parcel, header);
            }
        }
        CoroutineConfig.checkEnd(parcel, end);
        return new SpriteSettings(version, flags, values[3], values[4], values[5], values[6], values[7], values[8],
                values[14], markers, values[10], values[11], values[12], sprites, values[15]);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ResolveAccountRequest[size];
            case 10:
                return new SpriteSettings[size];
            case 11:
                return new hs0[size];
            case 12:
                return new xd2[size];
            default:
                return new Feature[size];
        }
    }
}
