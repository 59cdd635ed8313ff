package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;

/**
 * The start screen shown while the reader is not ready: a spinner in the container. Once the
 * reader's initialisation has ended it hands the container to the main navigation host.
 */
public final class OnboardingFragment extends ScanFragmentBase {
    public MainActivity callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progress = new ProgressBar(inflater.getContext());
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = callback;
        if (activity != null) {
            callback = null;
            // Posted to the main looper: the init may end on the reader's thread before the window is
            // attached, when a view's own queue of pending posts is not safe to fill from there.
            Handler main = new Handler(Looper.getMainLooper());
            ((JobSupport) activity.getViewModel().initState).invokeOnCompletion(new HandlerWrapper(
                    (ErrorHandler) cause -> main.post(activity::showNavHost)));
        }
    }
}
