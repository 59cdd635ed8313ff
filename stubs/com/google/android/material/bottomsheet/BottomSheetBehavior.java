// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: a sheet at the bottom of
// its parent that is expanded (state 3), collapsed (4) or hidden (5), settling there through its
// DragHelper (O); N is the current state (2 while settling), i the shape whose corners follow the
// expansion progress.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.DragHelper;
import unnamed.SheetShape;
import unnamed.SheetState;

public class BottomSheetBehavior {
    public SheetShape i;
    public DragHelper O;
    public int N = 4;
    public int peekHeight;
    public WeakReference<View> sheet = new WeakReference<>(null);
    public final SheetState settler = new SheetState(this);

    public void attach(View view) {
        sheet = new WeakReference<>(view);
        O = new DragHelper((View) view.getParent());
    }

    public int getState() {
        return N;
    }

    /** Settles the sheet at the state's place; the state is set once it arrives. */
    public void setState(int state) {
        View view = sheet.get();
        if (view == null || view.getParent() == null) {
            L(state);
            return;
        }
        int parentHeight = ((View) view.getParent()).getHeight();
        int top = state == 3 ? parentHeight - view.getHeight() : state == 5 ? parentHeight : parentHeight - peekHeight;
        if (O.settleAt(view, view.getLeft(), top)) {
            L(2);
            settler.settleTo(state);
        } else {
            L(state);
        }
    }

    /** Records the state the sheet is in. */
    public void L(int state) {
        N = state;
        if (i != null) {
            i.setProgress(state == 3 ? 1.0f : 0.0f);
        }
    }
}
