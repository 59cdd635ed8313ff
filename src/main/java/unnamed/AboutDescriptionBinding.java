/*
 * Inflates rv_about_description without attaching it to the parent and checks that its description
 * text exists before wrapping the root and that text in a binding; the cast requires the layout's
 * root to be a ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.dr.fullauthrfid.R;

/** The views of rv_about_description: one text. */
public final class AboutDescriptionBinding implements Result {
    public final ConstraintLayout root;
    public final TextView description;

    public AboutDescriptionBinding(ConstraintLayout root, TextView description) {
        this.root = root;
        this.description = description;
    }

    public static AboutDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.rv_about_description, parent, false);
        TextView description = (TextView) view.findViewById(R.id.description);
        // A layout without the view fails here at once, naming the missing ID, instead of yielding
        // a binding with a null text.
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description)));
        }
        return new AboutDescriptionBinding((ConstraintLayout) view, description);
    }
}
