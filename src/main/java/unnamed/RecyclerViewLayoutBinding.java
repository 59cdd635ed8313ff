/*
 * View binding for the recycler_view layout. inflate creates the layout without attaching it to
 * the parent, looks up the required RegRecyclerView child, and returns a binding that holds the
 * root and that list. When the child is missing, it reports the resource name through Logger2.fail
 * and returns null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;

public final class RecyclerViewLayoutBinding implements Result {
    public final ConstraintLayout rootView;
    public final RegRecyclerView recyclerView;

    public RecyclerViewLayoutBinding(ConstraintLayout rootView, RegRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }


    public static RecyclerViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.recycler_view, parent, false);
        RegRecyclerView regRecyclerView = (RegRecyclerView)SupportUtils.findChildViewById(view, R.id.recyclerView);
        // The lookup searches the inflated view's children by ID, so a layout without this ID
        // takes the failure path.
        if(regRecyclerView == null) {
            String missingID = view.getResources().getResourceName(R.id.recyclerView);
            Logger2.fail("Missing required view with ID: ".concat(missingID));
            return null;
        }
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new RecyclerViewLayoutBinding((ConstraintLayout)view, regRecyclerView);
    }

    public RecyclerViewLayoutBinding(ConstraintLayout layout, ConstraintLayout rootView, RegRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
}
