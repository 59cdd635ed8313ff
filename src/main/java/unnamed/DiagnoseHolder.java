/*
 * Holds one check row's views, each looked up once by id in the constructor: the type and diagnose
 * texts, the status and arrow icons, the expandable part and its header.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/** A check row whose header expands its diagnose text. */
public class DiagnoseHolder extends ViewHolder2 {
    /**
     * Each of these is null when the row's layout has no view with that id, since findViewById
     * then returns null.
     */
    public final TextView elementTypeText;
    public final TextView diagnoseText;
    public final ImageView statusImage;
    public final ImageView arrowImage;
    public final View expandableView;
    public final View headerView;

    public DiagnoseHolder(View view) {
        super(view);
        elementTypeText = view.findViewById(R.id.elementTypeTxt);
        diagnoseText = view.findViewById(R.id.diagnosesTypeTxt);
        statusImage = view.findViewById(R.id.elementStatusImageIv);
        arrowImage = view.findViewById(R.id.arrowIv);
        expandableView = view.findViewById(R.id.expandableLayout);
        headerView = view.findViewById(R.id.elementTypeLt);
    }
}
