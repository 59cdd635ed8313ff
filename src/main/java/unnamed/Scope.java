/*
 * Writes and reads a scope as a length-prefixed record: an outer header wrapping field 1, the
 * version code, and field 2, the scope URI, each with its own header and size. Equality, hash and
 * string form use the URI alone, so two scopes that differ only in version are equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An OAuth scope that a sign-in asks for, written as a versioned safe parcel. */
public final class Scope implements Parcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel parcel) {
            // end bounds the loop: fields are read until the parcel position reaches it.
            int end = CoroutineConfig.readObjectEnd(parcel);
            int versionCode = 0;
            String uri = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of a header hold the field id; other ids are skipped, so unknown
                // fields do not stop the read.
                switch (header & 0xFFFF) {
                    case 1:
                        versionCode = CoroutineConfig.readInt(parcel, header);
                        break;
                    case 2:
                        uri = CoroutineConfig.readString(parcel, header);
                        break;
                    default:
                        CoroutineConfig.skipField(parcel, header);
                }
            }
            CoroutineConfig.checkEnd(parcel, end);
            return new Scope(versionCode, uri);
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };

    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectStart = beginField(parcel, 20293);
        int field = beginField(parcel, 1);
        parcel.writeInt(versionCode);
        endField(parcel, field);
        field = beginField(parcel, 2);
        parcel.writeString(scopeUri);
        endField(parcel, field);
        endField(parcel, objectStart);
    }

    /** Writes a header with a size to be filled in; returns where the field's data starts. */
    private static int beginField(Parcel parcel, int id) {
        // The upper 16 bits are set and the low 16 bits carry the id, e.g. id 2 gives 0xFFFF0002;
        // the following 0 holds the size's place.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void endField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size int sits just before start, so this steps back 4 bytes, writes end minus start,
        // then returns to end; e.g. start 8, end 16 writes 8 at position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Scope && java.util.Objects.equals(scopeUri, ((Scope) other).scopeUri);
    }

    @Override
    public final int hashCode() {
        return scopeUri == null ? 0 : scopeUri.hashCode();
    }

    @Override
    public final String toString() {
        return scopeUri;
    }
}
