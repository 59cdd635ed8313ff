/*
 * Builds the dialog's content in code rather than inflating a layout. A ConstraintLayout, padded
 * on three sides, wraps a TextInputLayout that holds one TextInputEditText, and all three are
 * returned in a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** A settings input dialog's content: one text field in its input layout. */
public final class DialogBinding implements Result {
    public final View root;
    public final View inputLayout;
    public final View editText;

    /**
     * The fields are typed as plain View, so a caller must cast them to use the text field.
     */
    public DialogBinding(ConstraintLayout root, TextInputLayout inputLayout, TextInputEditText editText) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.editText = editText;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = new ConstraintLayout(inflater.getContext());
        // 24 dp converted to pixels by BaseViewHolder.dp, used on the left, top and right; the
        // bottom padding is 0.
        int pad = BaseViewHolder.dp(inflater.getContext(), 24);
        root.setPadding(pad, pad, pad, 0);
        TextInputLayout inputLayout = new TextInputLayout(inflater.getContext());
        TextInputEditText editText = new TextInputEditText(inflater.getContext());
        inputLayout.addView(editText);
        // The input layout fills the root's width and wraps its height.
        root.addView(inputLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DialogBinding(root, inputLayout, editText);
    }
}
