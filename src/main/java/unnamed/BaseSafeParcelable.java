package unnamed;

/** Base of the parcelables written field by field with headers, as ParcelableBase. */
public abstract class BaseSafeParcelable extends ParcelableBase {
    public BaseSafeParcelable(int unused) {
        super(unused);
    }
}
