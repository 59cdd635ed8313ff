/*
 * Supplies a face overlay with its resources: the hint animation, the face drawable and the mask
 * drawable, all from the face SDK's drawables. startAnimation and stopAnimation act on the
 * inherited drawable field and do nothing while it is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralnevio.dr.fullauthrfid.R;

/**
 * A face overlay that plays a hint animation over the face oval: kind 1 the upper overlay, kind 0
 * the lower one.
 */
public final class FaceAnimationItem extends FaceView {
    public final int kind;

    public FaceAnimationItem(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final AnimatedDrawable createAnimation(Context context) {
        return AnimatedDrawable.create(context, R.drawable.facesdk_ic_mask_face_animation);
    }

    @Override
    public final Drawable getFaceDrawable() {
        return getContext().getDrawable(R.drawable.facesdk_ic_face_android);
    }

    @Override
    public final Drawable getMaskDrawable() {
        return getContext().getDrawable(R.drawable.facesdk_ic_mask_face);
    }

    @Override
    public final void startAnimation() {
        // The null check covers calls made before an animation has been assigned.
        if (drawable != null) {
            drawable.start();
        }
    }

    @Override
    public final void stopAnimation() {
        if (drawable != null) {
            // Stopping turns animating off on the drawable itself rather than replacing it, so a
            // later start can reuse it.
            drawable.setAnimating(false);
        }
    }
}
