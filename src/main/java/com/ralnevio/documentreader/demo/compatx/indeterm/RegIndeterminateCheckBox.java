package com.ralnevio.documentreader.demo.compatx.indeterm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** A check box with a third, indeterminate state: 0 unchecked, 1 checked, 2 partly checked. */
public class RegIndeterminateCheckBox extends CheckBox {
    public int state;

    public RegIndeterminateCheckBox(Context context) {
        super(context);
    }

    public RegIndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        setChecked(state == 1);
        // The partly checked state shows half transparent.
        setAlpha(state == 2 ? 0.5f : 1.0f);
    }
}
