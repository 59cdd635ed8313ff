// Stand-in for com.google.android.material.textfield.TextInputLayout: a vertical LinearLayout around
// an EditText; the hint is shown on the edit text, the placeholder while it is empty.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public CharSequence hint;
    public CharSequence placeholderText;
    public final EndIcon l = new EndIcon();
    public final HintExpansion F0 = new HintExpansion();

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        update();
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        update();
    }

    public void setPlaceholderText(CharSequence text) {
        placeholderText = text;
        update();
    }

    public void update() {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setHint(placeholderText != null && hint == null ? placeholderText : hint);
        }
    }

    /** The icon at the end of the field; p is its view once one is shown. */
    public static final class EndIcon {
        public android.view.View p;
    }

    /** How far the hint is expanded into the field (1) or collapsed above it (0). */
    public final class HintExpansion {
        public float fraction = 1.0f;

        public void m(float fraction) {
            this.fraction = fraction;
            EditText editText = getEditText();
            if (editText != null) {
                editText.setHintTextColor(editText.getHintTextColors().withAlpha((int) (255 * fraction)));
            }
        }
    }
}
