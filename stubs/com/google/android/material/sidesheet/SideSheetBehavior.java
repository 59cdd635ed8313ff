// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior: moves its sheet view (p) in
// from the side when expanded (state 3) and out of sight when hidden (state 5).
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference p = new WeakReference(null);
    public int state = 5;

    public void attach(View sheet) {
        p = new WeakReference(sheet);
    }

    /** Moves the sheet to the state's place, sliding when animate is set. */
    public void z(View sheet, int state, boolean animate) {
        this.state = state;
        float target = state == 3 ? 0.0f : sheet.getWidth();
        if (animate) {
            sheet.animate().translationX(target).start();
        } else {
            sheet.setTranslationX(target);
        }
    }
}
