package unnamed;

/** An image registry's encoder for resources of resourceClass. */
public final class ResultEncoderEntry {
    public final Class resourceClass;
    public final ResultEncoder encoder;

    public ResultEncoderEntry(Class resourceClass, ResultEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
