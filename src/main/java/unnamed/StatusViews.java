package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/**
 * The verification status icons of a result screen: overall, document, face, liveness and the age
 * check with its minimum age. bind fails with the id of the first view it misses.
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

    public StatusViews(View root, ImageView generalStatusIcon, ImageView documentStatusIcon, ImageView faceStatusIcon, ImageView livenessStatusIcon, View ageStatusContainer, ImageView ageCheckIcon, TextView minAgeText) {
        this.root = root;
        this.generalStatusIcon = generalStatusIcon;
        this.documentStatusIcon = documentStatusIcon;
        this.faceStatusIcon = faceStatusIcon;
        this.livenessStatusIcon = livenessStatusIcon;
        this.ageStatusContainer = ageStatusContainer;
        this.ageCheckIcon = ageCheckIcon;
        this.minAgeText = minAgeText;
    }

    public static StatusViews bind(View root) {
        int[] ids = {R.id.generalStatusIv, R.id.documentStatusIv, R.id.faceStatusIv, R.id.livenessStatusIv, R.id.ageStatusLayout, R.id.ageCheckIv, R.id.minAgeTv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new StatusViews(root, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], views[4], (ImageView) views[5], (TextView) views[6]);
    }
}
