package unnamed;

/** A face request's config read back from a parcel, which keeps no values: index 0. */
public final class IndexList extends RequestConfig {
}
