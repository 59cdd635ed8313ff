package unnamed;

/** One command of SVG path data: its letter and its numbers. */
public final class PathSegment {
    public char type;
    public final float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathSegment(PathSegment other) {
        this.type = other.type;
        this.params = java.util.Arrays.copyOf(other.params, other.params.length);
    }
}
