/*
 * Inflates the list layout and keeps its root and list view. It fails at once when the list view
 * is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;

/** The views of a settings screen: its list filling the screen. */
public final class Binding implements Result {
    public final ConstraintLayout root;
    public final RegRecyclerView recyclerView;

    public Binding(ConstraintLayout root, RegRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static Binding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's XML layout params are not applied. The code
        // that adds it must supply them.
        View view = inflater.inflate(R.layout.recycler_view, null, false);
        RegRecyclerView recyclerView = (RegRecyclerView) view.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            // The message names the missing id's resource, so a layout mismatch is identified
            // immediately.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
        }
        return new Binding((ConstraintLayout) view, recyclerView);
    }
}
