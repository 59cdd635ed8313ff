/*
 * Looks up ten views of a status layout under one root and keeps them in typed fields, so a result
 * screen can set its icons without further lookups. bind walks an id array in the same order as
 * the constructor's parameters and casts each found view to its field's type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.dr.fullauthrfid.R;

/**
 * The verification status icons of a result screen: overall, document, face, liveness and the age
 * check with its minimum age, and the database check (icon on a tinted background). bind fails with the id of the first view it misses.
 */
public final class StatusViews {
    public final View root;
    public final ImageView generalStatusIcon;
    public final ImageView documentStatusIcon;
    public final ImageView faceStatusIcon;
    public final ImageView livenessStatusIcon;
    public final View ageStatusContainer;
    public final ImageView ageCheckIcon;
    public final TextView minAgeText;
    public final ConstraintLayout checkContainer;
    public final ImageView checkIcon;
    public final ImageView checkIconBackground;

    public StatusViews(View root, ImageView generalStatusIcon, ImageView documentStatusIcon, ImageView faceStatusIcon, ImageView livenessStatusIcon, View ageStatusContainer, ImageView ageCheckIcon, TextView minAgeText, ConstraintLayout checkContainer, ImageView checkIcon, ImageView checkIconBackground) {
        this.root = root;
        this.generalStatusIcon = generalStatusIcon;
        this.documentStatusIcon = documentStatusIcon;
        this.faceStatusIcon = faceStatusIcon;
        this.livenessStatusIcon = livenessStatusIcon;
        this.ageStatusContainer = ageStatusContainer;
        this.ageCheckIcon = ageCheckIcon;
        this.minAgeText = minAgeText;
        this.checkContainer = checkContainer;
        this.checkIcon = checkIcon;
        this.checkIconBackground = checkIconBackground;
    }

    public static StatusViews bind(View root) {
        // Each id's position is the index the constructor call below reads: 0 to 3 are the four
        // status icons, 4 the age container, 5 and 6 the age icon and text, and 7 to 9 the check
        // layout, icon and background.
        int[] ids = {R.id.generalStatusIv, R.id.documentStatusIv, R.id.faceStatusIv, R.id.livenessStatusIv, R.id.ageStatusLayout, R.id.ageCheckIv, R.id.minAgeTv, R.id.checkLayout, R.id.checkIv, R.id.checkBackgroundIv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Lookup stops at the first missing id, so the error names one view even when several
            // are absent, and it shows the resource name rather than the number.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Index 4 is passed as a plain View and the rest are cast, so a view of another class than
        // expected fails here with a ClassCastException.
        return new StatusViews(root, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], views[4], (ImageView) views[5], (TextView) views[6], (ConstraintLayout) views[7], (ImageView) views[8], (ImageView) views[9]);
    }
}
