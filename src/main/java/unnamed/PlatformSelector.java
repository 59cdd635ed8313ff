package unnamed;

/**
 * How UTF-8 text is decoded: kind 1 where fields can be read directly (FieldAccess), 0 through
 * plain array reads.
 */
public final class PlatformSelector extends JsonUtils {
    public final int kind;

    public PlatformSelector(int kind) {
        this.kind = kind;
    }
}
