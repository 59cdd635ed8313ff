// Stand-in for com.google.android.material.snackbar.SnackbarContentLayout: a snackbar's row of a
// message text (j) and an action button (k); l is the interpolator of their fades.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its views in code, with white text and 16dp padding fixed; Material's inflates them from
 * a layout styled by the theme.
 */
public class SnackbarContentLayout extends LinearLayout {
    public final TextView j;
    public final Button k;
    public final Interpolator l = new DecelerateInterpolator();

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        j = new TextView(context);
        j.setTextColor(Color.WHITE);
        j.setPadding(pad, pad, pad, pad);
        addView(j, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        k = new Button(context);
        k.setVisibility(GONE);
        addView(k, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getMessageView() {
        return j;
    }

    public Button getActionView() {
        return k;
    }
}
