/*
 * Builds a section header in code, a ConstraintLayout holding an all-caps text view, and keeps
 * both views for the caller to fill.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/** A settings section header: its title over the group's rows. */
public final class HeaderBinding implements Result {
    public final View root;
    public final View title;

    public HeaderBinding(ConstraintLayout root, MaterialTextView title) {
        this.root = root;
        this.title = title;
    }

    public static HeaderBinding create(Context context) {
        ConstraintLayout root = new ConstraintLayout(context);
        // Full width, and only as tall as the title needs.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = BaseViewHolder.dp(context, 16);
        // Padding is BaseViewHolder.dp of 16 on the left, top and right and of 8 at the bottom.
        root.setPadding(pad, pad, pad, BaseViewHolder.dp(context, 8));
        MaterialTextView title = new MaterialTextView(context);
        title.setAllCaps(true);
        root.addView(title);
        return new HeaderBinding(root, title);
    }
}
