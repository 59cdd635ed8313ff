/*
 * Builds a switch row in code: a padded root holds a content layout, which holds a horizontal line
 * of a vertical title and subtitle column and the switch. The binding keeps the root, the content,
 * both texts and the switch for the row's holder to fill.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

/** A settings row with a switch: its title and subtitle (content) beside the switch. */
public final class SwitchBinding implements Result {
    public final View root;
    public final View content;
    public final View titleView;
    public final TextView subtitleView;
    public final View switchView;

    public SwitchBinding(ConstraintLayout root, ConstraintLayout content, TextView titleView, TextView subtitleView, MaterialSwitch switchView) {
        this.root = root;
        this.content = content;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.switchView = switchView;
    }

    public static SwitchBinding create(Context context) {
        ConstraintLayout root = new ConstraintLayout(context);
        // The row spans the full width and is as tall as its content.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sixteen dp of padding on all four sides, converted to pixels for this context.
        int pad = BaseViewHolder.dp(context, 16);
        root.setPadding(pad, pad, pad, pad);
        ConstraintLayout content = new ConstraintLayout(context);
        LinearLayout line = new LinearLayout(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        TextView subtitle = new TextView(context);
        texts.addView(title);
        texts.addView(subtitle);
        MaterialSwitch toggle = new MaterialSwitch(context);
        // Width 0 with weight 1 gives the text column all the space the switch leaves, which keeps
        // the switch at the end of the line.
        line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        line.addView(toggle);
        content.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SwitchBinding(root, content, title, subtitle, toggle);
    }
}
