package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Three views of a row, in the order the row's constructor names them: a status row's failed
 * icon, name and success icon, or a menu row's arrow, icon and title.
 */
public final class RowViewsBinding implements Result {
    public final View root;
    public final View first;
    public final View second;
    public final View third;

    public RowViewsBinding(ConstraintLayout root, ImageView failed, TextView name, ImageView success) {
        this.root = root;
        this.first = failed;
        this.second = name;
        this.third = success;
    }

    public RowViewsBinding(LinearLayout root, ShapeableImageView arrow, ShapeableImageView icon, MaterialTextView title) {
        this.root = root;
        this.first = arrow;
        this.second = icon;
        this.third = title;
    }
}
