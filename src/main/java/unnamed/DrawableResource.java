package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable resource; kind tells how it was made (1: given as it is). */
public final class DrawableResource implements ImageResource {
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(int kind, Drawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public Object get() {
        return drawable;
    }
}
