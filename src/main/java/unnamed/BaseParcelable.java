package unnamed;

/** Base of the parcelables written field by field with headers, as ParcelableBase. */
public abstract class BaseParcelable extends ParcelableBase {
    public BaseParcelable(int unused) {
        super(unused);
    }
}
