package unnamed;

/** A resource that is the source itself (a file or a bitmap). */
public final class hj implements ImageResource {
    public final Object data;

    public hj(Object data) {
        this.data = data;
    }

    @Override
    public Object get() {
        return data;
    }
}
