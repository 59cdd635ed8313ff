package unnamed;

/** Base of the parcelables written field by field with headers, as ParcelableBase. */
public abstract class SafeParcelableBase extends ParcelableBase {
    public SafeParcelableBase(int unused) {
        super(unused);
    }
}
