package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the parcelables written field by field with headers: kind 0 a ResolveAccountRequest,
 * 9 a Feature. Fields may come in any order; unknown ids are skipped.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = CoroutineConfig.readObjectEnd(parcel);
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

    @Override
    public Object[] newArray(int size) {
        return kind == 0 ? new ResolveAccountRequest[size] : new Feature[size];
    }
}
