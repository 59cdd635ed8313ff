package unnamed;

/** The parcel helpers of the binder calls, as ParcelUtils. */
public final class ParcelHelper {
    public static final int version = 0;
}
