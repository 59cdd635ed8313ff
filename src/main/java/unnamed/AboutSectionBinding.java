/*
 * View binding for the rv_about_section layout: inflate looks up the child with ID section and,
 * when found, wraps it and the root in one binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.dr.fullauthrfid.R;

public final class AboutSectionBinding implements Result {

    public final TextView sectionView;

    public final ConstraintLayout rootView;

    public AboutSectionBinding(ConstraintLayout rootView, TextView sectionView) {
        this.rootView = rootView;
        this.sectionView = sectionView;
    }

    public static AboutSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated with attachToRoot false, so the caller attaches it to parent; the
        // layout's root must be a ConstraintLayout or the cast below fails.
        View root = inflater.inflate(R.layout.rv_about_section, parent, false);
        TextView section = (TextView) ViewFinder.findChildViewById(root, R.id.section);
        if (section != null) {
            return new AboutSectionBinding((ConstraintLayout) root, section);
        } else {
            Preconditions.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.section)));
            return null;
        }
    }
}
