package unnamed;

/** A resource that is the source itself (a file or a bitmap). */
public final class SourceResource implements ImageResource {
    public final Object data;

    public SourceResource(Object data) {
        this.data = data;
    }

    @Override
    public Object get() {
        return data;
    }
}
