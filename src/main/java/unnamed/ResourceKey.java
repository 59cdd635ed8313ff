package unnamed;

/** A key of a colour or image that an app may replace with a resource of its own. */
public final class ResourceKey {
    public final int id;

    public ResourceKey(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceKey && ((ResourceKey) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
