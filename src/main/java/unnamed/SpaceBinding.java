/*
 * Builds a list gap in code: a Space as wide as its parent and as tall as BaseViewHolder.dp gives
 * for 16.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

/** A gap between list groups. */
public final class SpaceBinding implements Result {
    public final View root;

    public SpaceBinding(Space root) {
        this.root = root;
    }

    public static SpaceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Space space = new Space(inflater.getContext());
        // The Space is not inflated from a layout, so its layout params are set explicitly here.
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewHolder.dp(inflater.getContext(), 16)));
        return new SpaceBinding(space);
    }
}
