/*
 * Builds settings rows in code: each row is a ConstraintLayout padded on all sides that holds a
 * horizontal LinearLayout with a title filling the width and a widget at its end. The two factory
 * methods differ only in the end widget and in which view they store as primary or secondary.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * A settings row that is picked or not. A check row holds its check mark (primaryView) and title
 * (secondaryView); a radio row its title (primaryView) and radio button (secondaryView).
 */
public final class ItemBinding implements Result {
    public final View root;
    public final View primaryView;
    public final View secondaryView;

    public ItemBinding(ConstraintLayout root, View primaryView, View secondaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public static ItemBinding createCheck(Context context) {
        AppCompatImageView mark = new AppCompatImageView(context);
        mark.setImageResource(android.R.drawable.checkbox_on_background);
        AppCompatTextView title = new AppCompatTextView(context);
        // The check factory stores the mark as primary and the title as secondary, the reverse of
        // createRadio, so callers must read the fields by row kind.
        return new ItemBinding(row(context, title, mark), mark, title);
    }

    public static ItemBinding createRadio(Context context) {
        TextView title = new TextView(context);
        MaterialRadioButton radio = new MaterialRadioButton(context);
        return new ItemBinding(row(context, title, radio), title, radio);
    }

    private static ConstraintLayout row(Context context, TextView title, View end) {
        ConstraintLayout root = new ConstraintLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is 16 dp on each side, turned into pixels by BaseViewHolder.dp.
        int pad = BaseViewHolder.dp(context, 16);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout line = new LinearLayout(context);
        // Width 0 with weight 1 lets the title take all the space the end widget leaves, so the
        // widget stays at the end of the line.
        line.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        line.addView(end);
        root.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
