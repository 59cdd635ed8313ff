/*
 * Holds the results screen's views in public final fields that the constructor sets once, so
 * screen code reaches each view through a field instead of looking it up by id. Nothing here finds
 * or inflates views: whoever builds the binding must pass every view already found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** The views of results_activity that the results screen uses. */
public final class ResultsBinding implements Result {
    public final ConstraintLayout root;
    public final View divider;
    public final ImageButton downloadBtn;
    public final ImageButton faceBtn;
    public final ImageButton feedbackBtn;
    public final ConstraintLayout feedbackDisabled;
    public final ImageButton fingerprintBtn;
    public final TextView nameSurnameTv;
    public final ImageView portraitIv;
    public final TabLayout resultTabLayout;
    public final ViewPager2 resultTabViewPager;
    public final ImageButton rfidBtn;
    public final TextView sexAgeTv;
    public final ImageButton shareBtn;
    public final CoordinatorLayout snackbarRoot;
    public final StatusViews verificationStatusesLayout;

    /**
     * The parameters must come in exactly this order. Six of them are ImageButtons (download,
     * face, feedback, fingerprint, rfid, share), two are TextViews and two are ConstraintLayouts,
     * so swapping two of the same type still compiles and silently wires the wrong view.
     */
    public ResultsBinding(ConstraintLayout root, View divider, ImageButton downloadBtn, ImageButton faceBtn, ImageButton feedbackBtn,
                          ConstraintLayout feedbackDisabled, ImageButton fingerprintBtn, TextView nameSurnameTv, ImageView portraitIv,
                          TabLayout resultTabLayout, ViewPager2 resultTabViewPager, ImageButton rfidBtn, TextView sexAgeTv,
                          ImageButton shareBtn, CoordinatorLayout snackbarRoot, StatusViews verificationStatusesLayout) {
        this.root = root;
        this.divider = divider;
        this.downloadBtn = downloadBtn;
        this.faceBtn = faceBtn;
        this.feedbackBtn = feedbackBtn;
        this.feedbackDisabled = feedbackDisabled;
        this.fingerprintBtn = fingerprintBtn;
        this.nameSurnameTv = nameSurnameTv;
        this.portraitIv = portraitIv;
        // The tab strip and the pager are stored separately; this class does not connect them.
        this.resultTabLayout = resultTabLayout;
        this.resultTabViewPager = resultTabViewPager;
        this.rfidBtn = rfidBtn;
        this.sexAgeTv = sexAgeTv;
        this.shareBtn = shareBtn;
        this.snackbarRoot = snackbarRoot;
        this.verificationStatusesLayout = verificationStatusesLayout;
    }
}
