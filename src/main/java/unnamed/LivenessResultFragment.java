/*
 * Liveness result screen built on LivenessProcessingFragment. It hands the base class its key
 * views by id, fills the result texts from string resources, and shows or hides hint rows by a
 * list of string ids. bindViews registers livenessCallback on the session's liveness result with
 * this fragment as owner, and onLivenessReady removes it again. onCreateView stores the hint rows
 * that applyDisplayOrder toggles, so that call relies on onCreateView having returned a non-null
 * root first.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

public final class LivenessResultFragment extends LivenessProcessingFragment {
    /**
     * A single observer instance is kept so that removeObserver in onLivenessReady gets the same
     * object that was passed to observe.
     */
    public final ScreenObserver livenessCallback = new ScreenObserver(2, this);
    public TextView processingText;
    public TextView guidelinesText;
    public ImageView successImage;
    public ImageView headerImage;
    public ImageView cameraLensImage;
    public ImageView cameraIlluminationImage;
    public ImageView occlusionsImage;
    public ImageView backgroundImage;
    public TextView headerText;
    public TextView cameraLensText;
    public TextView cameraIlluminationText;
    public TextView occlusionsText;
    public TextView backgroundText;
    public ImageButton exitButton;
    public TextView tryAgainTitleText;
    public ProgressBar progressBar;
    public TextView subjectText;
    public TextView environmentText;
    public TextView geoText;
    public TextView coveringText;
    public Button retryButton2;
    public View processingLayout;
    public View resultLayout;
    public View verifiedLayout;
    public View cancelView;

    /**
     * Each find* override returns one child of the given root by id. findViewById gives null when
     * the layout lacks that id.
     */
    @Override
    public final View findExitView(View view) {
        return view.findViewById(R.id.exitBtn);
    }

    @Override
    public final View findSkipButton(View view) {
        return view.findViewById(R.id.cancelBtn);
    }

    @Override
    public final View findFaceFrameView(View view) {
        return view.findViewById(R.id.resultLayout);
    }

    @Override
    public final View findBackButton(View view) {
        return view.findViewById(R.id.retryBtn);
    }

    @Override
    public final View findHeaderView(View view) {
        return view.findViewById(R.id.processingLayout);
    }

    @Override
    public final View findFooterView(View view) {
        return view.findViewById(R.id.verifiedLayout);
    }

    @Override
    public final View findRetryButton(View view) {
        return view.findViewById(R.id.mainTryAgainLayout);
    }

    @Override
    public final View findHelpButton(View view) {
        return view.findViewById(R.id.badFaceQualityLayout);
    }

    @Override
    public final void bindViews(View view) {
        // The base class binds its own views first, before the lookups below.
        super.bindViews(view);
        processingLayout = view.findViewById(R.id.processingLayout);
        // This text is looked up inside processingLayout and may be absent, hence the null check.
        // The texts below are set without a check, so they must exist in resultLayout.
        this.processingText = processingLayout.findViewById(R.id.livenessProgressTv);

        if (this.processingText != null) {
            processingText.setText(view.getContext().getString(R.string.livenessProcessing_title_processing));
        }

        resultLayout = view.findViewById(R.id.resultLayout);
        this.tryAgainTitleText = resultLayout.findViewById(R.id.tryAgainTitleTxt);
        this.tryAgainTitleText.setText(view.getContext().getString(R.string.livenessRetry_title_tryAgain));
        this.guidelinesText = resultLayout.findViewById(R.id.guidelinesTxt);
        this.guidelinesText.setText(view.getContext().getString(R.string.livenessRetry_text_guidelines));
        this.subjectText = resultLayout.findViewById(R.id.subjectTextView);
        this.subjectText.setText(view.getContext().getString(R.string.livenessRetry_text_subject));
        // These three rows only get their texts here; the matching fields are filled in
        // onCreateView.
        TextView environmentView = resultLayout.findViewById(R.id.environmentTextView);
        environmentView.setText(view.getContext().getString(R.string.livenessRetry_text_environment));
        TextView geoView = resultLayout.findViewById(R.id.geoTextView);
        geoView.setText(view.getContext().getString(R.string.livenessRetry_text_tooMuchTurn));
        TextView coveringView = resultLayout.findViewById(R.id.coveringTextView);
        coveringView.setText(view.getContext().getString(R.string.hint_MakeFaceFullyVisible));
        this.retryButton2 = resultLayout.findViewById(R.id.retryBtn);
        this.retryButton2.setText(view.getContext().getString(R.string.livenessRetry_action_retry));
        this.exitButton = resultLayout.findViewById(R.id.exitBtn);
        this.tryAgainTitleText = resultLayout.findViewById(R.id.tryAgainTitleTxt);
        this.guidelinesText = resultLayout.findViewById(R.id.guidelinesTxt);
        this.verifiedLayout = view.findViewById(R.id.verifiedLayout);
        this.successImage = verifiedLayout.findViewById(R.id.image_success);
        this.cancelView = view.findViewById(R.id.cancelBtn);
        this.headerImage = view.findViewById(R.id.headerIv);
        this.cameraLensImage = view.findViewById(R.id.cameraLensIv);
        this.cameraIlluminationImage = view.findViewById(R.id.cameraIlluminationIv);
        this.occlusionsImage = view.findViewById(R.id.occlusionsIv);
        this.backgroundImage = view.findViewById(R.id.backgroundIv);
        this.headerText = view.findViewById(R.id.headerTv);
        this.cameraLensText = view.findViewById(R.id.cameraLensTv);
        this.cameraIlluminationText = view.findViewById(R.id.cameraIlluminationTv);
        this.occlusionsText = view.findViewById(R.id.occlusionsTv);
        this.backgroundText = view.findViewById(R.id.backgroundTv);
        // Registered after all lookups, so the views are bound before the callback can run.
        AppContext.getInstance().getSession().getLivenessResult().observe(this, this.livenessCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // A null root from the base class means there is no layout, so nothing is looked up.
        if (rootView == null) {
            return null;
        } else {
            // These fields feed applyDisplayOrder. subjectText is assigned again in bindViews,
            // from within resultLayout.
            this.subjectText = rootView.findViewById(R.id.subjectTextView);
            this.environmentText = rootView.findViewById(R.id.environmentTextView);
            this.geoText = rootView.findViewById(R.id.geoTextView);
            this.coveringText = rootView.findViewById(R.id.coveringTextView);
            this.progressBar = rootView.findViewById(R.id.progressBar);

            return rootView;
        }
    }

    /**
     * Linear scan for id in displayOrder. With {A, B} and id B the result is VISIBLE; an empty
     * array or a missing id gives GONE, and duplicates change nothing.
     */
    public static int visibilityFor(int[] displayOrder, int id) {
        for (int orderId : displayOrder) {
            if (id == orderId) {
                return View.VISIBLE;
            }
        }

        return View.GONE;
    }

    @Override
    public final void applyDisplayOrder(int[] displayOrder) {
        // A null order falls back to environment, subject and too-much-turn. The face-visible hint
        // is not in that list, so coveringText is hidden and the other three rows show.
        if (displayOrder == null) {
            displayOrder = new int[]{R.string.livenessRetry_text_environment,
                    R.string.livenessRetry_text_subject,
                    R.string.livenessRetry_text_tooMuchTurn};
            ((LogWriter) AppContext.getInstance().logger).logDebug("Not defined error caught");
        }

        // Only membership counts: the order of the array does not change which rows appear.
        this.subjectText.setVisibility(visibilityFor(displayOrder, R.string.livenessRetry_text_subject));
        this.environmentText.setVisibility(visibilityFor(displayOrder, R.string.livenessRetry_text_environment));
        this.geoText.setVisibility(visibilityFor(displayOrder, R.string.livenessRetry_text_tooMuchTurn));
        this.coveringText.setVisibility(visibilityFor(displayOrder, R.string.hint_MakeFaceFullyVisible));
    }

    @Override
    public final void onLivenessReady() {
        // Stops deliveries to the callback registered in bindViews.
        AppContext.getInstance().getSession().getLivenessResult().removeObserver(this.livenessCallback);
    }
}
