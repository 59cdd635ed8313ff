/*
 * Builds one-text list rows in code: create makes a ConstraintLayout that fills the parent's
 * width, takes its content's height and has equal padding on all four sides, then adds a single
 * TextView to it. Action rows get 16 dp of padding and header rows 8 dp, and both come back
 * without a subscription binding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A list row with one text: an action or header row, or a menu's subscription row. */
public final class ListRowBinding implements Result {
    public final ConstraintLayout root;
    public final TextView text;
    public final SubscriptionBinding subscription;

    public ListRowBinding(ConstraintLayout root, TextView text, SubscriptionBinding subscription) {
        this.root = root;
        this.text = text;
        this.subscription = subscription;
    }

    /**
     * Rows built by create use this form, so their subscription field is null.
     */
    public ListRowBinding(ConstraintLayout root, TextView text) {
        this(root, text, null);
    }

    public static ListRowBinding inflateAction(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater.getContext(), 16);
    }

    public static ListRowBinding inflateHeader(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater.getContext(), 8);
    }

    private static ListRowBinding create(Context context, int paddingDp) {
        ConstraintLayout root = new ConstraintLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // One value, from BaseViewHolder.dp for paddingDp, pads the left, top, right and bottom
        // alike.
        int pad = BaseViewHolder.dp(context, paddingDp);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        root.addView(text);
        return new ListRowBinding(root, text);
    }
}
