/*
 * View binding whose six final fields are reused by several layouts: the settings row built by
 * inflate, a verification statuses popup, and two other constructor shapes. Each constructor
 * stores its views by position into rootView, alphaChanger, arrow, description, title and value.
 * What a field holds therefore depends on which constructor built it, and callers must cast to
 * match. Only the popup constructor also fills the mutable popup fields; the other constructors
 * leave them null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;

public final class SettingsItemBinding implements Result {
    public final View rootView;

    public final View alphaChanger;
    public final View arrow;
    public final TextView description;
    public final View title;
    /**
     * Typed Object because some constructors store a non-view binding or a progress bar here.
     */
    public final Object value;

    /** The verification statuses popup: its root, arrow, content, button, list and statuses. */
    public View root;
    public View iconView;
    public View container;
    public View contentLayout;
    public TextView gotIt;
    public RegRecyclerView recyclerView;
    public Object statuses;

    /**
     * Settings row: a FrameLayout root holding a constraint container, an arrow image and three
     * texts.
     */
    public SettingsItemBinding(FrameLayout rootView, ConstraintLayout alphaChanger, ImageView arrow, TextView description, TextView title, TextView value) {
        this.rootView = rootView;
        this.alphaChanger = alphaChanger;
        this.arrow = arrow;
        this.description = description;
        this.title = title;
        this.value = value;
    }

    /**
     * Inflated without attaching to root, so the caller adds the view; root only supplies layout
     * params.
     */
    public static SettingsItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
        View inflate = inflater.inflate(R.layout.rv_settings_item, root, false);
        // id always names the view about to be looked up, so on failure it holds the first missing
        // view.
        int id = R.id.alphaChanger;
        ConstraintLayout alphaChanger = (ConstraintLayout) ConstraintUtils.findChildViewById(inflate, R.id.alphaChanger);
        if (alphaChanger != null) {
            id = R.id.arrow;
            ImageView arrow = (ImageView) ConstraintUtils.findChildViewById(inflate, R.id.arrow);
            if (arrow != null) {
                id = R.id.description;
                TextView description = (TextView) ConstraintUtils.findChildViewById(inflate, R.id.description);
                if (description != null) {
                    id = R.id.title;
                    TextView title = (TextView) ConstraintUtils.findChildViewById(inflate, R.id.title);
                    if (title != null) {
                        id = R.id.value;
                        TextView value = (TextView) ConstraintUtils.findChildViewById(inflate, R.id.value);
                        if (value != null) {
                            return new SettingsItemBinding((FrameLayout) inflate, alphaChanger, arrow, description, title, value);
                        }
                    }
                }
            }
        }
        // Throws with the resource name of the missing view; the settings row needs all five
        // children.
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The views are stored twice, once in the positional fields and once in the popup fields.
     * constraintLayout2 serves as rootView, container and contentLayout.
     */
    public SettingsItemBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, RegRecyclerView regRecyclerView, StatusViews statusesBinding) {
        this.alphaChanger = constraintLayout;
        this.arrow = imageView;
        this.rootView = constraintLayout2;
        this.description = textView;
        this.title = regRecyclerView;
        this.value = statusesBinding;
        this.root = constraintLayout;
        this.iconView = imageView;
        this.container = constraintLayout2;
        this.contentLayout = constraintLayout2;
        this.gotIt = textView;
        this.recyclerView = regRecyclerView;
        this.statuses = statusesBinding;
    }

    /**
     * Popup fields stay null; rootView holds the second image and value holds the progress bar.
     */
    public SettingsItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2, ProgressBar progressBar) {
        this.alphaChanger = constraintLayout;
        this.arrow = imageView;
        this.description = textView;
        this.rootView = imageView2;
        this.title = textView2;
        this.value = progressBar;
    }

    /**
     * Popup fields stay null; arrow holds the third text, rootView the fourth text and value the
     * recycler list.
     */
    public SettingsItemBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, TextView textView, TextView textView2, TextView textView3, TextView textView4, RegRecyclerView regRecyclerView) {
        this.alphaChanger = appCompatButton;
        this.description = textView;
        this.title = textView2;
        this.arrow = textView3;
        this.rootView = textView4;
        this.value = regRecyclerView;
    }

}
