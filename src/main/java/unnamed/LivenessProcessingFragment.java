/*
 * Base fragment that inflates the liveness processing layout and leaves locating its views to
 * abstract finder methods in subclasses. onCreateView inflates without attaching to the container,
 * then bindViews wires click listeners on the exit, back and skip views when found and stores the
 * header, face frame, footer, retry and help views in fields. Retry and help are searched inside
 * the face frame view rather than the whole layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.facesdk.LivenessCaptureActivity;

public abstract class LivenessProcessingFragment extends BaseFragment {

    public View headerView;
    public View faceFrameView;
    public View footerView;
    public View retryButton;
    public View helpButton;
    public View skipButton;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(com.ralnevio.dr.fullauthrfid.R.layout.facesdk_fragment_liveness_processing, viewGroup, false);
        bindViews(viewInflate);
        return viewInflate;
    }

    public void bindViews(View view) {
        View viewFindCloseButton = findExitView(view);
        if (viewFindCloseButton != null) {
            // Exit uses a ClickHandler built with 2 and this fragment, while back and skip share
            // UiClickListener with 0 and 1, so the int passed in is what tells the handlers apart.
            viewFindCloseButton.setOnClickListener(new ClickHandler(2, this));
        }
        View viewFindBackButton = findBackButton(view);
        if (viewFindBackButton != null) {
            viewFindBackButton.setOnClickListener(new UiClickListener(this, 0));
        }
        View viewFindSkipButton = findSkipButton(view);
        // skipButton is assigned even when null, so it always reflects the current layout.
        this.skipButton = viewFindSkipButton;
        if (viewFindSkipButton != null) {
            viewFindSkipButton.setOnClickListener(new UiClickListener(this, 1));
        }
        this.headerView = findHeaderView(view);
        this.faceFrameView = findFaceFrameView(view);
        this.footerView = findFooterView(view);
        // faceFrameView must be found before retry and help because they are searched within it;
        // when it is null those finders receive null.
        this.retryButton = findRetryButton(this.faceFrameView);
        this.helpButton = findHelpButton(this.faceFrameView);
    }

    public void onLivenessReady() {
    }

    public abstract void applyDisplayOrder(int[] iArr);

    public abstract View findHelpButton(View view);

    public abstract View findExitView(View view);

    public abstract View findSkipButton(View view);

    public abstract View findRetryButton(View view);

    public abstract View findHeaderView(View view);

    public abstract View findBackButton(View view);

    public abstract View findFaceFrameView(View view);

    public abstract View findFooterView(View view);
}
