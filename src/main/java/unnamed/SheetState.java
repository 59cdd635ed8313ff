package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Drives a bottom sheet's settling one frame at a time (InvalidationTask kind 5) until it reaches
 * targetState.
 */
public final class SheetState {
    public final BottomSheetBehavior sheet;
    public int targetState;
    public boolean scheduled;

    public SheetState(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    public final void settleTo(int state) {
        View view = sheet.sheet.get();
        if (view == null) {
            return;
        }
        targetState = state;
        if (!scheduled) {
            scheduled = true;
            view.postOnAnimation(new InvalidationTask(5, this));
        }
    }
}
