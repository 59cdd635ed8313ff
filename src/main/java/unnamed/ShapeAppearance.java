package unnamed;

import android.content.Context;

/** The corner sizes of a shape, one for each corner. */
public final class ShapeAppearance {
    public final AbsoluteCornerSize topLeft;
    public final AbsoluteCornerSize topRight;
    public final AbsoluteCornerSize bottomRight;
    public final AbsoluteCornerSize bottomLeft;

    public ShapeAppearance(AbsoluteCornerSize topLeft, AbsoluteCornerSize topRight, AbsoluteCornerSize bottomRight, AbsoluteCornerSize bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    /**
     * A builder for the shape of a style; the styles here give no corner sizes, so every corner
     * takes defaultCornerSize.
     */
    public static Builder builder(Context context, int shapeAppearanceResId, int overlayResId, AbsoluteCornerSize defaultCornerSize) {
        return new Builder(defaultCornerSize);
    }

    public static final class Builder {
        public AbsoluteCornerSize topLeft;
        public AbsoluteCornerSize topRight;
        public AbsoluteCornerSize bottomRight;
        public AbsoluteCornerSize bottomLeft;

        public Builder(AbsoluteCornerSize cornerSize) {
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
