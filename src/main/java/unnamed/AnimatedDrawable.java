/*
 * Wraps a drawable from the resources and passes start and stop on to it when it is Animatable,
 * keeping the last requested state in animating.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * An animated vector drawable from the resources, started and stopped as a whole.
 */
public final class AnimatedDrawable extends DrawableWrapper {
    public boolean animating;

    public AnimatedDrawable(Drawable drawable) {
        super(drawable);
    }

    public static AnimatedDrawable create(Context context, int resId) {
        Drawable drawable = context.getDrawable(resId);
        // A drawable that cannot be found gives null, not a wrapper around null.
        return drawable == null ? null : new AnimatedDrawable(drawable);
    }

    public void start() {
        setAnimating(true);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
        // animating is set even when the wrapped drawable is not Animatable. It therefore records
        // what was requested, not whether anything is actually moving.
        if (getDrawable() instanceof Animatable) {
            if (animating) {
                ((Animatable) getDrawable()).start();
            } else {
                ((Animatable) getDrawable()).stop();
            }
        }
    }
}
