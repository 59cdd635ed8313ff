package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog that sits at the bottom of the screen, full width. Its content view is the sheet that
 * behavior moves between its states.
 */
public class BaseBottomSheetDialog extends Dialog {
    public final BottomSheetBehavior behavior = new BottomSheetBehavior();

    public BaseBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        behavior.attach(view);
    }
}
