/*
 * Builds the capture screen's overlay in code rather than from a layout: a frame with a hint text
 * at the top, a centred spinner and a close button in the top end corner. The views go into fields
 * the base fragment holds and are cleared again when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/** The default UI fragment of a face capture screen: a hint text over the camera, a spinner and the close button. */
public final class HostFragment extends BaseUiFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        TextView hint = new TextView(inflater.getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(0xFFFFFFFF);
        // Invisible rather than gone, so the hint keeps its space at the top while hidden.
        hint.setVisibility(View.INVISIBLE);
        root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ProgressBar progress = new ProgressBar(inflater.getContext());
        progress.setVisibility(View.GONE);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageButton close = new ImageButton(inflater.getContext());
        close.setImageResource(R.drawable.reg_close);
        close.setContentDescription("Close");
        close.setOnClickListener(new ClickHandler(2, this));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        hintView = hint;
        progressView = progress;
        closeButton = close;
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared after the base teardown so the fragment, which can outlive its view, keeps no
        // references to destroyed views.
        super.onDestroyView();
        hintView = null;
        progressView = null;
        closeButton = null;
    }
}
