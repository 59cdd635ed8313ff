package unnamed;

/** A key of a text whose size and font an app may customize. */
public final class TextKey {
    public final int id;

    public TextKey(int id) {
        this.id = id;
    }
}
