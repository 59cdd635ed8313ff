/*
 * List row holder that looks up the element-type text and the status image once, at construction,
 * so binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnevio.dr.fullauthrfid.R;

public class ElementViewHolder extends ViewHolder2 {

    public final TextView elementTypeText;
    public final ImageView elementStatusImage;

    public ElementViewHolder(@NonNull final View itemView) {
        super(itemView);
        // findViewById returns null if the layout lacks an id, so these fields can be null.
        elementTypeText = itemView.findViewById(R.id.elementTypeTxt);
        elementStatusImage = itemView.findViewById(R.id.elementStatusImageIv);
    }
}
