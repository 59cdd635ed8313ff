/*
 * Keeps the liveness start screen's views together in final fields. The constructor sets each
 * field once, and nothing changes them after.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the liveness start screen: its instructions (accessories, camera level,
 * illumination), header, exit and start buttons.
 */
public final class LivenessStartViews {
    public final ConstraintLayout root;
    /**
     * Accessories, camera level and illumination each come as a pair: an image view and a text
     * view for one instruction.
     */
    public final ImageView accessoriesImageView;
    public final TextView accessoriesTextView;
    public final ImageView cameraLevelImageView;
    public final TextView cameraLevelTextView;
    public final ImageButton exitBtn;
    /**
     * getReadyTextView and headerTextView are texts of their own, apart from the three instruction
     * pairs.
     */
    public final TextView getReadyTextView;
    public final TextView headerTextView;
    public final ImageView illuminationImageView;
    public final TextView illuminationTextView;
    public final ScrollView livenessStartScrollLayout;
    public final Button startBtn;

    /**
     * Takes twelve views in field order. Several share a type (five TextViews, three ImageViews),
     * so swapping two arguments of one type still compiles but stores the wrong view in a field.
     */
    public LivenessStartViews(ConstraintLayout root, ImageView accessoriesImageView, TextView accessoriesTextView, ImageView cameraLevelImageView, TextView cameraLevelTextView, ImageButton exitBtn, TextView getReadyTextView, TextView headerTextView, ImageView illuminationImageView, TextView illuminationTextView, ScrollView livenessStartScrollLayout, Button startBtn) {
        this.root = root;
        this.accessoriesImageView = accessoriesImageView;
        this.accessoriesTextView = accessoriesTextView;
        this.cameraLevelImageView = cameraLevelImageView;
        this.cameraLevelTextView = cameraLevelTextView;
        this.exitBtn = exitBtn;
        this.getReadyTextView = getReadyTextView;
        this.headerTextView = headerTextView;
        this.illuminationImageView = illuminationImageView;
        this.illuminationTextView = illuminationTextView;
        this.livenessStartScrollLayout = livenessStartScrollLayout;
        this.startBtn = startBtn;
    }
}
