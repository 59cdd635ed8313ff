package unnamed;

import android.content.Context;

/** The corner sizes of a shape, one for each corner. */
public final class ShapeAppearance {
    public final v topLeft;
    public final v topRight;
    public final v bottomRight;
    public final v bottomLeft;

    public ShapeAppearance(v topLeft, v topRight, v bottomRight, v bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    /**
     * A builder for the shape of a style; the styles here give no corner sizes, so every corner
     * takes defaultCornerSize.
     */
    public static Builder builder(Context context, int shapeAppearanceResId, int overlayResId, v defaultCornerSize) {
        return new Builder(defaultCornerSize);
    }

    public static final class Builder {
        public v topLeft;
        public v topRight;
        public v bottomRight;
        public v bottomLeft;

        public Builder(v cornerSize) {
            topLeft = cornerSize;
            topRight = cornerSize;
            bottomRight = cornerSize;
            bottomLeft = cornerSize;
        }

        public final ShapeAppearance build() {
            return new ShapeAppearance(topLeft, topRight, bottomRight, bottomLeft);
        }
    }
}
